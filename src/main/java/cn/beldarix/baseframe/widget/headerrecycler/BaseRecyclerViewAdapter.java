package cn.beldarix.baseframe.widget.headerrecycler;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter of a HeaderRecyclerView: it knows whether a header row stands before its own rows.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private boolean isAddHeader = false;

    public boolean isAddHeader() {
        return isAddHeader;
    }

    void setAddHeader(boolean isAddHeader) {
        this.isAddHeader = isAddHeader;
    }
}
