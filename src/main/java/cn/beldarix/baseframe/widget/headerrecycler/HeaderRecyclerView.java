/*
 * When a header view is set, setAdapter wraps the given adapter in a HeaderAdapter. The wrapper
 * puts the header at position 0 and shifts inner positions by one in each direction: view types
 * and binds go down by one, and the inner adapter's change notices go up by one. The inner adapter
 * is kept so addHeaderView can rebuild the wrapper. A BaseRecyclerViewAdapter is also told whether
 * it is wrapped.
 */
package cn.beldarix.baseframe.widget.headerrecycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that can show one header row before its adapter's rows. The header takes adapter
 * position 0, so a row's adapterPosition is one past its list index.
 */
public class HeaderRecyclerView extends RecyclerView {
    private View headerView;
    private Adapter innerAdapter;

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerView = view;
        // A header added after the adapter needs the wrapper rebuilt. One added before is wrapped
        // by the next setAdapter.
        if (innerAdapter != null) {
            setAdapter(innerAdapter);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        innerAdapter = adapter;
        if (adapter instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) adapter).setAddHeader(headerView != null);
        }
        // With no header, or a null adapter, the adapter is passed straight through.
        super.setAdapter(headerView == null || adapter == null ? adapter : new HeaderAdapter(headerView, adapter));
    }

    private static class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * The inner adapter must not use this view type, or its rows would be built as the header.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private final View header;
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(View header, Adapter inner) {
            this.header = header;
            this.inner = inner;
            // Each range notice moves its start past the header. For example, inner items inserted
            // at 0 are announced at 1.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full change needs no shift, since every row, the header included, is
                    // rebound.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // One view serves as the header, which works because position 0 is the only header
                // row.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Nothing binds the header; it keeps whatever the caller set on its view.
            if (position > 0) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // The header holder never came from the inner adapter, so it is not handed back to it.
            if (holder.itemView != header) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public int getItemCount() {
            // The extra one is the header, so an empty inner list still shows the header.
            return inner.getItemCount() + 1;
        }
    }
}
