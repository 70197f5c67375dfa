/*
 * Read-only holder of image, name and loginid strings, each null unless the private fields are
 * filled.
 */
package com.yx.ikantu.net.bean.base;

/** A user as shown beside comments and messages. */
public class UserInfo {
    private String image;
    private String name;
    private String loginid;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLoginid() {
        return loginid;
    }
}
