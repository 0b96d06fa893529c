/*
 * Event wrapping one GroupChat message. It holds the same object reference it was given, not a
 * copy.
 */
package com.jalnedor.sinochat.model;

public class NewChatFromUserEvent {
    private GroupChat groupchat;

    public NewChatFromUserEvent(GroupChat groupchat) {
        this.groupchat = groupchat;
    }

    public GroupChat getGroupchat() {
        return groupchat;
    }

    public void setGroupchat(GroupChat groupchat) {
        this.groupchat = groupchat;
    }
}
