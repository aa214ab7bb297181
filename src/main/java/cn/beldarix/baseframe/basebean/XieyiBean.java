package cn.beldarix.baseframe.basebean;

/**
 * A text document of the backend.
 */
public class XieyiBean extends BaseDataBean {
    private String content;

    public String getContent() {
        return content;
    }
}
