/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate), whose chat cloud (sign-in and messaging)
 * can't be had here: told how a send or download ended.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
