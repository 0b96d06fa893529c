/*
 * Event carrying a single chatter id string, set at construction and replaceable by its setter.
 */
package com.jalnedor.sinochat.model;

public class NewConvoEvent {
    private String chatterId;

    public NewConvoEvent(String chatterId) {
        this.chatterId = chatterId;
    }

    public String getChatterId() {
        return chatterId;
    }

    public void setChatterId(String chatterId) {
        this.chatterId = chatterId;
    }
}
