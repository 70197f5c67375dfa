/*
 * Immutable pair of a user and the login flag that isLogin returns; both are set once in the
 * constructor.
 */
package com.teltalia.customer.core.event;

/**
 * Posted when the user logs in or out (or the server reports that a login is needed).
 */
public class LoginEvent {
    private final String user;
    private final boolean login;

    public LoginEvent(String user, boolean login) {
        this.user = user;
        this.login = login;
    }

    public String getUser() {
        return user;
    }

    public boolean isLogin() {
        return login;
    }
}
