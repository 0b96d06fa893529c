/*
 * Event that pairs a group id with a raw map of last-seen group chat entries. The map is held by
 * reference, so later changes made to it elsewhere are visible through the event.
 */
package com.jalnedor.sinochat.model;

import java.util.Map;

public class LastSeenChatItemFromGcEvent {
    private Map lastSeenGcsMap;
    private String groupId;

    public LastSeenChatItemFromGcEvent(Map lastSeenGcsMap, String groupId) {
        this.lastSeenGcsMap = lastSeenGcsMap;
        this.groupId = groupId;
    }

    public Map getLastSeenGcsMap() {
        return lastSeenGcsMap;
    }

    public void setLastSeenGcsMap(Map lastSeenGcsMap) {
        this.lastSeenGcsMap = lastSeenGcsMap;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
