/*
 * Immutable event carrying the user of a profile reply and nothing else.
 */
package com.teltalia.customer.core.event;

/**
 * A profile reply for the mine tab: the user it belongs to.
 */
public class AccountDataRspEvent {
    private final String user;

    public AccountDataRspEvent(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
