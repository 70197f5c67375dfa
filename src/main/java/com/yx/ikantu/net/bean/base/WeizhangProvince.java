/*
 * Read-only holder of a province's name and id strings and its list of WeizhangCity; getCities
 * returns the stored list itself, null if never set.
 */
package com.yx.ikantu.net.bean.base;

import java.util.List;

/** A province of the violation lookup with its cities. */
public class WeizhangProvince {
    private String provincename;
    private String provinceid;
    private List<WeizhangCity> cities;

    public String getProvincename() {
        return provincename;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public List<WeizhangCity> getCities() {
        return cities;
    }
}
