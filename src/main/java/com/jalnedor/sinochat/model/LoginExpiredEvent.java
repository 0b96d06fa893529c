/*
 * Event carrying one flag for whether the login has expired. The field is public and also
 * reachable through its accessor pair.
 */
package com.jalnedor.sinochat.model;

public class LoginExpiredEvent {

    public boolean isLoginExpired;

    public LoginExpiredEvent(boolean isLoginExpired) {
        this.isLoginExpired = isLoginExpired;
    }

    public boolean isLoginExpired() {
        return isLoginExpired;
    }

    public void setLoginExpired(boolean loginExpired) {
        isLoginExpired = loginExpired;
    }
}
