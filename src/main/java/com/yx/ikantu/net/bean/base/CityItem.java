/*
 * Holds id and name strings; only name has a setter, so id cannot be changed through this class's
 * methods.
 */
package com.yx.ikantu.net.bean.base;

/** A city: id and name. */
public class CityItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
