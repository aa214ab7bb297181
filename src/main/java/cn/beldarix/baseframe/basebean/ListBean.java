package cn.beldarix.baseframe.basebean;

import java.util.ArrayList;

/**
 * One page of a list: its rows, the total count and whether it is the last page.
 */
public class ListBean extends BaseDataBean {
    private int total;
    private boolean isLastPage;
    private ArrayList<DataInfoBean> list;

    public int getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /** Never null: an absent list reads as an empty one. */
    public ArrayList<DataInfoBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
