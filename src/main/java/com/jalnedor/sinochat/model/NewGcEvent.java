/*
 * Event carrying one hasNewGc flag. Its getter is named isHasNewGc, following the boolean bean
 * naming pattern.
 */
package com.jalnedor.sinochat.model;

public class NewGcEvent {
    private boolean hasNewGc;

    public NewGcEvent(boolean hasNewGc) {
        this.hasNewGc = hasNewGc;
    }

    public boolean isHasNewGc() {
        return hasNewGc;
    }

    public void setHasNewGc(boolean hasNewGc) {
        this.hasNewGc = hasNewGc;
    }
}
