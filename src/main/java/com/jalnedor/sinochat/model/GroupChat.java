/*
 * Carries one message posted to a group. It has every field that Chat has, plus chatterPictUrl.
 * Fields are public and mirrored by getter/setter pairs, and a no-argument constructor allows
 * empty creation. Its full constructor takes arguments in declared field order, unlike Chat's
 * constructor, so a positional call cannot be copied between the two classes.
 */
package com.jalnedor.sinochat.model;

import java.io.File;

public class GroupChat {
    public String message;
    public String senderId;
    public String pictureUrl;
    public long timestamp;
    public String pushId;
    public int chatCount;
    public String status;
    public boolean isNotified;
    public String senderName;
    public int userIndex;
    public String pictFileName;
    public boolean sentStatus;
    /**
     * Present on group messages too. Nothing in this class fills it, so it holds only what a
     * caller sets.
     */
    public String receiverId;
    public File picFilePath;
    /**
     * The one field GroupChat has beyond Chat. It is null after the no-argument constructor until
     * set.
     */
    public String chatterPictUrl;

    public GroupChat() {}

    /**
     * Arguments follow the field order exactly, ending with picFilePath and chatterPictUrl. Each
     * value is stored as passed, nulls included.
     */
    public GroupChat(String message, String senderId, String pictureUrl, long timestamp, String pushId, int chatCount, String status, boolean isNotified, String senderName, int userIndex, String pictFileName, boolean sentStatus, String receiverId, File picFilePath, String chatterPictUrl) {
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
        this.chatterPictUrl = chatterPictUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Named like Chat's accessors, so both classes expose the flag as the same notified property
     * despite the isNotified field name.
     */
    public boolean isNotified() {
        return isNotified;
    }

    public void setNotified(boolean notified) {
        isNotified = notified;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public String getPictFileName() {
        return pictFileName;
    }

    public void setPictFileName(String pictFileName) {
        this.pictFileName = pictFileName;
    }

    public boolean isSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(boolean sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public File getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(File picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getChatterPictUrl() {
        return chatterPictUrl;
    }

    public void setChatterPictUrl(String chatterPictUrl) {
        this.chatterPictUrl = chatterPictUrl;
    }
}
