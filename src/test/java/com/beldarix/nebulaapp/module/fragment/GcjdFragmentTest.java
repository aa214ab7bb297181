/*
 * Robolectric test of the list page that opens when its tab is tapped on the main screen. It
 * counts the items loaded from the seeded backend, checks that a row without images hides its grid
 * while a row with images shows three in the grid's first line, and checks that tapping the tab
 * again refreshes the list.
 */
package com.beldarix.nebulaapp.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beldarix.nebulaapp.MainActivity;
import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.TestBackend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GcjdFragmentTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void mainScreenShowsTheListWithImageGridsAndRefreshes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.tab_gcjd).performClick();
        // Running the main looper lets the tab switch and the first load finish before the page is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GcjdFragment).findFirst().get().getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Eleven items come from the backend's seed data.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.nine_img_layout).getVisibility());
        ViewGroup grid = (ViewGroup) list.getChildAt(1).findViewById(R.id.nine_img_layout);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, ((ViewGroup) grid.getChildAt(0)).getChildCount());

        SmartRefreshLayout srl = (SmartRefreshLayout) page.findViewById(R.id.srl);
        // The page is already shown, so this second tap starts a refresh, which is checked before
        // the looper runs.
        activity.findViewById(R.id.tab_gcjd).performClick();
        assertTrue("re-tapping the current tab refreshes it", srl.isRefreshing());
        // After the looper runs, the refresh has ended, auto load-more is on and no load is in
        // progress.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(srl.isRefreshing());
        assertTrue(srl.autoLoadmore());
        assertFalse("load-more ends", srl.isLoading());
    }
}
