/*
 * Event pairing a push id taken from a group chat with that group's id. Both are plain strings,
 * set at construction and replaceable through setters.
 */
package com.jalnedor.sinochat.model;

public class NotifiedChatItemFromGcEvent {
    private String pushIdFromGc;
    private String groupId;

    public NotifiedChatItemFromGcEvent(String pushIdFromGc, String groupId) {
        this.pushIdFromGc = pushIdFromGc;
        this.groupId = groupId;
    }

    public String getPushIdFromGc() {
        return pushIdFromGc;
    }

    public void setPushIdFromGc(String pushIdFromGc) {
        this.pushIdFromGc = pushIdFromGc;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
