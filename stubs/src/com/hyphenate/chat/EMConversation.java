/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate): the messages with one user, in memory.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public void insertMessage(EMMessage message) {
        messages.add(message);
    }

    public void removeMessage(String msgId) {
        messages.removeIf(message -> message.getMsgId().equals(msgId));
    }

    /** Marks the other user's messages as read. */
    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setAcked(true);
        }
    }
}
