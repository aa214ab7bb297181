/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate): a short video of some seconds, with its
 * thumbnail.
 */
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String thumbnailUrl;
    private final int duration;

    public EMVideoMessageBody(String localUrl, String remoteUrl, String thumbnailUrl, int duration) {
        super(localUrl, remoteUrl);
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }
}
