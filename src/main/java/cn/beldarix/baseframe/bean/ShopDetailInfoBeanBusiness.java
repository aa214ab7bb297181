package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.BaseDataBean;

/**
 * A shop's details in an order.
 */
public class ShopDetailInfoBeanBusiness extends BaseDataBean {
}
