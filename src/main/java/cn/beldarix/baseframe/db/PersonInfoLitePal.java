/*
 * LitePal maps each field of a LitePalSupport subclass to a column of its table, so the inherited
 * save and query calls store and load exactly these four fields.
 */
package cn.beldarix.baseframe.db;

import org.litepal.crud.LitePalSupport;

/**
 * A chat user kept in the local database: id, avatar, nickname and VIP status.
 */
public class PersonInfoLitePal extends LitePalSupport {
    private String userId;
    private String headIcon;
    private String nickname;
    /**
     * A Java int field, so it reads 0 until a value is set or loaded.
     */
    private int vipStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
