/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate), whose chat cloud (sign-in and messaging)
 * can't be had here: the in-process chat service. Signing in only names the current user.
 */
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser = "";

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username) {
        currentUser = username;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
