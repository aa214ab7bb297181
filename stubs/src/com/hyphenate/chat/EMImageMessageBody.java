/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate): an image.
 */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }
}
