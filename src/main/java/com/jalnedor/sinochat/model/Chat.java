/*
 * Carries one direct chat message between a sender and a receiver. The message can be text or a
 * picture, referenced by a URL, a file name and a local File, and it also holds a timestamp, a
 * push id, and delivery and notification flags. Every field is public and also has a getter and
 * setter, and a no-argument constructor lets an instance start empty and be filled field by field.
 */
package com.jalnedor.sinochat.model;

import java.io.File;

public class Chat {
    public String message;
    public String senderId;
    public String pictureUrl;
    public long timestamp;
    public String pushId;
    public int chatCount;
    public String status;
    public boolean isNotified;
    public String senderName;
    /**
     * A per-message int that is separate from the static AppUser.userIndex; each Chat holds its
     * own value.
     */
    public int userIndex;
    public String pictFileName;
    public boolean sentStatus;
    public String receiverId;
    /**
     * Holds a local java.io.File reference, kept apart from the remote pictureUrl string.
     */
    public File picFilePath;

    public Chat() {}

    /**
     * Parameter order differs sharply from field order. It starts with picFilePath, receiverId and
     * sentStatus and ends with message, senderId, pictureUrl and pushId, so positional calls need
     * care.
     */
    public Chat(File picFilePath, String receiverId, boolean sentStatus, String pictFileName, int userIndex, String senderName, boolean isNotified, String status, int chatCount, long timestamp, String message, String senderId, String pictureUrl, String pushId) {
        this.message = message;
        this.senderId = senderId;
        this.pictureUrl = pictureUrl;
        this.timestamp = timestamp;
        this.pushId = pushId;
        this.chatCount = chatCount;
        this.status = status;
        this.isNotified = isNotified;
        this.senderName = senderName;
        this.userIndex = userIndex;
        this.pictFileName = pictFileName;
        this.sentStatus = sentStatus;
        this.receiverId = receiverId;
        this.picFilePath = picFilePath;
    }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getSenderId() { return senderId; }

    public void setSenderId(String senderId) { this.senderId = senderId; }

    public String getPictureUrl() { return pictureUrl; }

    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }

    public long getTimestamp() { return timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    
    public String getPushId() { return pushId; }

    public void setPushId(String pushId) { this.pushId = pushId; }

    public int getChatCount() { return chatCount; }

    public void setChatCount(int chatCount) { this.chatCount = chatCount; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    /**
     * Following the bean convention, this accessor pair drops the 'is' prefix, so the property is
     * named notified while the field is isNotified.
     */
    public boolean isNotified() { return isNotified; }

    public void setNotified(boolean notified) { isNotified = notified; }

    public String getSenderName() { return senderName; }

    public void setSenderName(String senderName) { this.senderName = senderName; }

    public int getUserIndex() { return userIndex; }

    public void setUserIndex(int userIndex) { this.userIndex = userIndex; }

    public String getPictFileName() { return pictFileName; }

    public void setPictFileName(String pictFileName) { this.pictFileName = pictFileName; }

    public boolean isSentStatus() { return sentStatus; }

    public void setSentStatus(boolean sentStatus) { this.sentStatus = sentStatus; }

    public String getReceiverId() { return receiverId; }

    public void setReceiverId(String receiverId) { this.receiverId = receiverId; }

    public File getPicFilePath() { return picFilePath; }

    public void setPicFilePath(File picFilePath) {
        this.picFilePath = picFilePath;
    }
}
