package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.BaseDataBean;

/**
 * A delivery address.
 */
public class AddressListBean extends BaseDataBean {
}
