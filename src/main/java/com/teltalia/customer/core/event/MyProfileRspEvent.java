/*
 * Immutable event pairing a user with a nickname; both are fixed at construction and either may be
 * null, since the constructor does not check them.
 */
package com.teltalia.customer.core.event;

/**
 * A profile reply for the account screen: the user and the nickname to show.
 */
public class MyProfileRspEvent {
    private final String user;
    private final String nickname;

    public MyProfileRspEvent(String user, String nickname) {
        this.user = user;
        this.nickname = nickname;
    }

    public String getUser() {
        return user;
    }

    public String getNickname() {
        return nickname;
    }
}
