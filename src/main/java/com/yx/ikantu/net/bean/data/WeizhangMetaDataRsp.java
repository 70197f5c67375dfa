/*
 * Wraps the province list in the meta field; each province carries its own cities.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.WeizhangProvince;
import java.util.List;

/** Provinces and cities of the violation lookup. */
public class WeizhangMetaDataRsp {
    private List<WeizhangProvince> meta;

    public List<WeizhangProvince> getMeta() {
        return meta;
    }
}
