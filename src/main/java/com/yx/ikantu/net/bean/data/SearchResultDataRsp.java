/*
 * PageRsp of SearchResultItem plus an int type, which reads 0 when absent.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.SearchResultItem;

/** A page of shops; type picks the row layout. */
public class SearchResultDataRsp extends PageRsp<SearchResultItem> {
    private int type;

    public int getType() {
        return type;
    }
}
