/*
 * Robolectric tests of the shared adapters. Rows, a BaseRecyclerAdapter of strings, records what
 * it binds, and laidOut places an adapter in a HeaderRecyclerView, optionally with one header,
 * inside a real activity and lays it out. The first two tests check position handling around a
 * header and after a removal. The third checks that MultiTypeRecyclerAdapter and
 * CircleRecyclerAdapter pick the same view type for the same items.
 */
package cn.beldarix.baseframe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.module.adapter.MultiTypeRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.beldarix.baseframe.adapter.BaseRecyclerAdapter;
import cn.beldarix.baseframe.adapter.CircleRecyclerAdapter;
import cn.beldarix.baseframe.basebean.DataInfoBean;
import cn.beldarix.baseframe.util.MainViewHolder;
import cn.beldarix.baseframe.widget.headerrecycler.HeaderRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static class Rows extends BaseRecyclerAdapter<String> {
        /**
         * Holds items in the order initView bound them, read back through getList.
         */
        final List<String> bound = new ArrayList<>();

        Rows(List<String> list) {
            super(R.layout.item_gcjd, list, 0);
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return new MainViewHolder(view);
        }

        @Override
        public void initView(RecyclerView.ViewHolder holder, int position) {
            bound.add(getList().get(position));
        }
    }

    private static HeaderRecyclerView laidOut(RecyclerView.Adapter<?> adapter, boolean withHeader) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderRecyclerView recyclerView = new HeaderRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (withHeader) {
            TextView header = new TextView(activity);
            header.setText("header");
            recyclerView.addHeaderView(header);
        }
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // An exact measure and layout at 1080 by 1920 makes the RecyclerView create and bind its
        // children at once, without waiting for a frame.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    @Test
    public void headerOffsetsBindingAndClicks() {
        Rows rows = new Rows(new ArrayList<>(Arrays.asList("a", "b", "c")));
        List<Integer> clicked = new ArrayList<>();
        rows.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, RecyclerView.ViewHolder holder) {
                clicked.add(position);
            }

            @Override
            public void onItemLongClickListener(int position, RecyclerView.ViewHolder holder) {
            }
        });
        HeaderRecyclerView recyclerView = laidOut(rows, true);
        // One header plus three rows, so the header is child 0.
        assertEquals(4, recyclerView.getChildCount());
        // The rows were bound by data position, unshifted by the header.
        assertEquals(Arrays.asList("a", "b", "c"), rows.bound);
        recyclerView.getChildAt(0).performClick();
        recyclerView.getChildAt(2).performClick();
        // Tapping the header reports nothing, and child 2, row b, reports position 1: its data
        // position, not its place among the children.
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void clicksOnARemovedRowAreIgnored() {
        Rows rows = new Rows(new ArrayList<>(Arrays.asList("a", "b")));
        List<String> events = new ArrayList<>();
        rows.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, RecyclerView.ViewHolder holder) {
                events.add("click " + position);
            }

            @Override
            public void onItemLongClickListener(int position, RecyclerView.ViewHolder holder) {
                events.add("long " + position);
            }
        });
        // Turns on long clicks, which the test expects to reach onItemLongClickListener.
        rows.setIsLongClick(true);
        HeaderRecyclerView recyclerView = laidOut(rows, false);
        // There is no header here, so child 1 is row b at position 1.
        View second = recyclerView.getChildAt(1);
        second.performLongClick();
        rows.getList().remove(1);
        rows.notifyItemRemoved(1);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The new layout drops the removed row, so the stale view's later click must produce no
        // event.
        recyclerView.layout(0, 0, 1080, 1920);
        second.performClick();
        assertEquals(Arrays.asList("long 1"), events);
    }

    private static DataInfoBean item(int type, String photo, String url) {
        DataInfoBean bean = new DataInfoBean();
        bean.setType(type);
        bean.setPhoto(photo);
        bean.setUrl(url);
        return bean;
    }

    @Test
    public void viewTypeFollowsKindPhotosAndUrl() {
        // Expected types: kind 1 gives 1. Kind 0 gives 2 with three photos and an empty url, and 3
        // with a null photo, with a url, or with an empty piece as in a,,b.
        List<DataInfoBean> items = new ArrayList<>(Arrays.asList(item(1, "a,b,c", ""), item(0, null, ""),
                item(0, "a,b,c", ""), item(0, "a,b,c", "http://x"), item(0, "a,,b", "")));
        List<Integer> expected = Arrays.asList(1, 3, 2, 3, 3);
        // All three layouts are the same because only getItemViewType is checked.
        MultiTypeRecyclerAdapter multi = new MultiTypeRecyclerAdapter(R.layout.item_gcjd, R.layout.item_gcjd, R.layout.item_gcjd, items) {
            @Override
            public RecyclerView.ViewHolder getViewHolder(View view) {
                return new MainViewHolder(view);
            }

            @Override
            public void initView(RecyclerView.ViewHolder holder, int position) {
            }
        };
        CircleRecyclerAdapter circle = new CircleRecyclerAdapter(R.layout.item_gcjd, R.layout.item_gcjd, R.layout.item_gcjd, items) {
            @Override
            public RecyclerView.ViewHolder getViewHolder(View view) {
                return new MainViewHolder(view);
            }

            @Override
            public void initView(RecyclerView.ViewHolder holder, int position) {
            }
        };
        // Each index is checked on both adapters, and the message names the adapter and index that
        // failed.
        for (int i = 0; i < items.size(); i++) {
            assertEquals("multi " + i, (int) expected.get(i), multi.getItemViewType(i));
            assertEquals("circle " + i, (int) expected.get(i), circle.getItemViewType(i));
        }
    }
}
