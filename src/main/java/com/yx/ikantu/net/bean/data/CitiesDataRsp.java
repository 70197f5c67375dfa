/*
 * Wraps the cities list; getCities returns it as stored, null if absent.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.CityItem;
import java.util.List;

/** The cities to pick from. */
public class CitiesDataRsp {
    private List<CityItem> cities;

    public List<CityItem> getCities() {
        return cities;
    }
}
