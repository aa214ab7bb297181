/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate), whose chat cloud can't be had here: keeps
 * the conversations in memory; a sent message is stored (once) and marked SUCCESS; a file attachment is
 * downloaded from its remote url into a local file before the message's callback is told.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private File downloadDir = new File(System.getProperty("java.io.tmpdir"));

    /** The conversation with the user, made when there is none. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Where downloaded attachments go. */
    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** Sends the message; a resend (a message already in its conversation) changes only its status. */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.getTo());
        if (!conversation.getAllMessages().contains(message)) {
            conversation.insertMessage(message);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /** Downloads the message's file on another thread, then tells its callback. */
    public void downloadAttachment(final EMMessage message) {
        new Thread(() -> {
            EMCallBack callback = message.getMessageStatusCallback();
            try {
                EMFileMessageBody body = (EMFileMessageBody) message.getBody();
                HttpURLConnection connection = (HttpURLConnection) new URL(body.getRemoteUrl()).openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new IllegalStateException("HTTP " + connection.getResponseCode());
                }
                File file = new File(downloadDir, message.getMsgId() + "-" + new File(body.getRemoteUrl()).getName());
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                body.setLocalUrl(file.getAbsolutePath());
                message.setStatus(EMMessage.Status.SUCCESS);
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                message.setStatus(EMMessage.Status.FAIL);
                if (callback != null) {
                    callback.onError(1, e.getMessage());
                }
            }
        }).start();
    }
}
