/*
 * Event carrying whether notifications are muted, together with the uid of the chatter it
 * concerns. Both values are set in the constructor and can be changed later through setters.
 */
package com.jalnedor.sinochat.model;

public class MuteNotifEvent {
    private boolean isNotifMuted;
    private String chatterUid;

    public MuteNotifEvent(boolean isNotifMuted, String chatterUid) {
        this.isNotifMuted = isNotifMuted;
        this.chatterUid = chatterUid;
    }

    public boolean isNotifMuted() {
        return isNotifMuted;
    }

    public void setNotifMuted(boolean notifMuted) {
        isNotifMuted = notifMuted;
    }

    public String getChatterUid() {
        return chatterUid;
    }

    public void setChatterUid(String chatterUid) {
        this.chatterUid = chatterUid;
    }
}
