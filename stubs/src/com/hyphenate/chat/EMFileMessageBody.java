/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate): a body with a file, kept at a remote url
 * and, once downloaded, at a local path.
 */
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private final String remoteUrl;

    public EMFileMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
