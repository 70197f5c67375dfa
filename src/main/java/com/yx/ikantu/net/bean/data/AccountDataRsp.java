/*
 * Read-only profile of six strings; messages and balance are text, not numbers, so callers must
 * parse them before counting or comparing, and any field may be null.
 */
package com.yx.ikantu.net.bean.data;

/** The user's profile. */
public class AccountDataRsp {
    private String image;
    private String nickname;
    private String desciption;
    private String phone;
    private String messages;
    private String balance;

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDesciption() {
        return desciption;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessages() {
        return messages;
    }

    public String getBalance() {
        return balance;
    }
}
