package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.BaseDataBean;

/**
 * A kind of goods of a shop.
 */
public class ShopKindGoodInfoBeanBusiness extends BaseDataBean {
    /**
     * One goods item of the kind.
     */
    public static class GoodsListBean extends BaseDataBean {
    }
}
