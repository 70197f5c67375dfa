/*
 * Wraps the list of CarItem; getCars returns it as stored.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.CarItem;
import java.util.List;

/** The user's cars. */
public class MyCarDataRsp {
    private List<CarItem> cars;

    public List<CarItem> getCars() {
        return cars;
    }
}
