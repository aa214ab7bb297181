/*
 * Stand-in for the Umeng share service (com.umeng.socialize), a third-party service: the places a
 * share can go.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
