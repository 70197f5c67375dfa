/*
 * Read-only holder of orderid, user and address strings; user is a plain string, not a UserInfo.
 */
package com.yx.ikantu.net.bean.data;

/** A rescue order: its id, the rescuer sent and the address. */
public class RescueDataRsp {
    private String orderid;
    private String user;
    private String address;

    public String getOrderid() {
        return orderid;
    }

    public String getUser() {
        return user;
    }

    public String getAddress() {
        return address;
    }
}
