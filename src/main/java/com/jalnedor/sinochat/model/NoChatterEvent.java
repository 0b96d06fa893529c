/*
 * Event carrying one public flag, isNoChatter, read directly or through isNoChatter() and set via
 * setNoChatter().
 */
package com.jalnedor.sinochat.model;

public class NoChatterEvent {
    public boolean isNoChatter;

    public NoChatterEvent(boolean isNoChatter) {
        this.isNoChatter = isNoChatter;
    }

    public boolean isNoChatter() {
        return isNoChatter;
    }

    public void setNoChatter(boolean noChatter) {
        isNoChatter = noChatter;
    }
}
