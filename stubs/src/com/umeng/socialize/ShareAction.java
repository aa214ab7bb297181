/*
 * Stand-in for the Umeng share service (com.umeng.socialize), a third-party service that can't be
 * reached here: it takes the share, keeps it as the last one shared, and reports it done. Nothing
 * leaves the machine.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static String lastShare;
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The last share taken: its platform and page. */
    public static String getLastShare() {
        return lastShare;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == null || web == null) {
            listener.onError(platform, new IllegalStateException("nothing to share"));
            return;
        }
        lastShare = platform + " " + web;
        activity.runOnUiThread(() -> listener.onResult(platform));
    }
}
