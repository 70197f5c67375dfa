/*
 * Holds one loginid string, which is null if not set.
 */
package com.yx.ikantu.net.bean.data;

/** The login id of the user who logged in or registered. */
public class LoginResultDataRsp {
    private String loginid;

    public String getLoginid() {
        return loginid;
    }
}
