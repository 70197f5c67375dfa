/*
 * Read-only holder of a uid string and three nested objects, Update, CityItem and UserInfo; each
 * nested getter returns null when that part is missing, so callers must handle a null update or
 * login.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.CityItem;
import com.yx.ikantu.net.bean.base.Update;
import com.yx.ikantu.net.bean.base.UserInfo;

/** The device's uid, an update offer, the default city and the logged-in user. */
public class UserActiveDataRsp {
    private String uid;
    private Update update;
    private CityItem defaultcity;
    private UserInfo login;

    public String getUid() {
        return uid;
    }

    public Update getUpdate() {
        return update;
    }

    public CityItem getDefaultcity() {
        return defaultcity;
    }

    public UserInfo getLogin() {
        return login;
    }
}
