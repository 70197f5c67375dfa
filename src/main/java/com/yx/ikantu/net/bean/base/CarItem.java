/*
 * Read-only holder of five strings with getters and no setters, so the values can only come from
 * something that writes the private fields directly.
 */
package com.yx.ikantu.net.bean.base;

/** A car the user saved: id, plate, name, engine and chassis numbers. */
public class CarItem {
    private String carid;
    private String pai;
    private String carname;
    private String fadongji;
    private String chejia;

    public String getCarid() {
        return carid;
    }

    public String getPai() {
        return pai;
    }

    public String getCarname() {
        return carname;
    }

    public String getFadongji() {
        return fadongji;
    }

    public String getChejia() {
        return chejia;
    }
}
