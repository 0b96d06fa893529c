/*
 * Event with the same shape as LastSeenChatItemFromGcEvent: a raw map held by reference plus a
 * group id. Because it is a separate class, code can handle it apart from that event by type.
 */
package com.jalnedor.sinochat.model;

import java.util.Map;

public class ReplaceListOfLastSeensEvent {
    private Map lastSeenGcsMap;
    private String groupId;

    public ReplaceListOfLastSeensEvent(Map lastSeenGcsMap, String groupId) {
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
