/*
 * Event carrying one flag, isReplacingNotifiedGcs, set in the constructor. Its accessors drop the
 * 'is' from the field name.
 */
package com.jalnedor.sinochat.model;

public class ReplaceListOfNotifiedGcsEvent {
    private boolean isReplacingNotifiedGcs;

    public ReplaceListOfNotifiedGcsEvent(boolean isReplacingNotifiedGcs) {
        this.isReplacingNotifiedGcs = isReplacingNotifiedGcs;
    }

    public boolean isReplacingNotifiedGcs() {
        return isReplacingNotifiedGcs;
    }

    public void setReplacingNotifiedGcs(boolean replacingNotifiedGcs) {
        isReplacingNotifiedGcs = replacingNotifiedGcs;
    }
}
