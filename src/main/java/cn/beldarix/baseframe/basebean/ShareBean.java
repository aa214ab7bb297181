/*
 * Describes one entry in a share or action menu: an int image resource, a label and a type code.
 * The public constants give each possible action its own code, and a caller sets one of them as
 * the type so it can tell which entry was picked. The setters accept any int, so nothing here
 * checks that a type matches a constant.
 */
package cn.beldarix.baseframe.basebean;

/**
 * The 22 type constants all have different values: 1 through 20 plus 40 and 60. Any one of them
 * can be matched on its own in a switch.
 */
public class ShareBean {
    /**
     * 圈内
     */
    public static final int TYPE_FRIEND_QUANNEI = 1;
    /**
     * 朋友圈
     */
    public static final int TYPE_PENGYOUQUAN = 2;
    /**
     * 微信好友
     */
    public static final int TYPE_WEIXINHAOYOU = 3;
    /**
     * qq空间
     */
    public static final int TYPE_QQ_ZONE = 4;
    /**
     * QQ
     */
    public static final int TYPE_QQ = 40;
    /**
     * 微博
     */
    public static final int TYPE_WEIBO = 5;
    /**
     * 收藏
     */
    public static final int TYPE_SHOUCANG = 6;
    /**
     * 取消收藏
     */
    public static final int TYPE_SHOUCANG_CANCEL = 60;
    /**
     * 保存到本地
     */
    public static final int TYPE_SAVE = 7;
    /**
     * 复制链接
     */
    public static final int TYPE_COPY_URL = 8;
    /**
     * 转发
     */
    public static final int TYPE_ZHUANFA = 9;
    /**
     * 不感兴趣
     */
    public static final int TYPE_BUGANXINGQU = 10;
    /**
     * 发私信
     */
    public static final int TYPE_FASIXIN = 11;
    /**
     * 举报
     */
    public static final int TYPE_JUBAO = 12;
    /**
     * 拉黑
     */
    public static final int TYPE_LAHEI = 13;
    /**
     * 删除
     */
    public static final int TYPE_DELETE = 14;
    /**
     * 编辑
     */
    public static final int TYPE_BIANJI = 15;
    /**
     * 置顶
     */
    public static final int TYPE_ZHIDING = 16;
    /**
     * 屏蔽
     */
    public static final int TYPE_PINGBI = 17;
    /**
     * 好友
     */
    public static final int TYPE_FRIEND = 18;

    /**
     * 打开H5网页
     */
    public static final int TYPE_OPEN_URL = 19;
    /**
     * 关注
     */
    public static final int TYPE_CARE = 20;
    /**
     * 图片
     */
    private int imgResource;
    /**
     * 文字
     */
    private String text;
    /**
     * 分享类型
     */
    private int type;


    /**
     * Returns the int stored by setImgResource, which is 0 if it was never set.
     */
    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the stored type code. An entry that was never set reads 0, which matches none of the
     * constants.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
