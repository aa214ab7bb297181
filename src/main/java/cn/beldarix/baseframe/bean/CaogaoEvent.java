/*
 * Carries one DataInfoBean; getBean lazily creates and stores an empty instance when none is set,
 * so it never returns null.
 */
package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.DataInfoBean;

public class CaogaoEvent {

    private DataInfoBean bean;

    public CaogaoEvent() {
    }

    public DataInfoBean getBean() {
        if (bean == null) {
            bean = new DataInfoBean();
        }
        return bean;
    }

    public void setBean(DataInfoBean bean) {
        this.bean = bean;
    }

}
