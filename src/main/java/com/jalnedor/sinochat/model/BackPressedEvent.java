package com.jalnedor.sinochat.model;

/**
 * Holds one flag, reachable through the public field or the accessors.
 */
public class BackPressedEvent {

    public boolean isBackPressed;

    public BackPressedEvent(boolean isBackPressed) {
        this.isBackPressed = isBackPressed;
    }

    public boolean isBackPressed() {
        return isBackPressed;
    }

    public void setBackPressed(boolean backPressed) {
        isBackPressed = backPressed;
    }
}
