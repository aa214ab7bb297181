package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.BaseDataBean;

/**
 * The activities (promotions) of a shop.
 */
public class HuodongListInfo extends BaseDataBean {
    /**
     * One activity.
     */
    public static class ListBean extends BaseDataBean {
    }
}
