/*
 * Immutable event holding one flag, set at construction and read back through its getter, posted
 * on EventBus.
 */
package com.jalnedor.sinochat.model;

/**
 * Posted when back is pressed while the web view or the menu is shown, so that they close first.
 */
public class BackPressedEvent {
    private boolean isBackPressed;

    public BackPressedEvent(boolean isBackPressed) {
        this.isBackPressed = isBackPressed;
    }

    public boolean isBackPressed() {
        return isBackPressed;
    }
}
