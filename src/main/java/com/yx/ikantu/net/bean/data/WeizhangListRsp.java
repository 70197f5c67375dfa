/*
 * PageRsp of WeizhangItem that adds an int type, which reads 0 if absent.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.WeizhangItem;

/** A page of violation records. */
public class WeizhangListRsp extends PageRsp<WeizhangItem> {
    private int type;

    public int getType() {
        return type;
    }
}
