package cn.beldarix.baseframe.basebean;

/**
 * An app upgrade notice of the backend.
 */
public class UpgradeInfoBean extends BaseDataBean {
}
