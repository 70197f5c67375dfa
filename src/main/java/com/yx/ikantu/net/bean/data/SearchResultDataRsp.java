package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.SearchResultItem;
import java.util.List;

/** A page of shops; type picks the row layout. */
public class SearchResultDataRsp {
    private int currentpage;
    private int totalpage;
    private int total;
    private int type;
    private List<SearchResultItem> items;

    public int getCurrentpage() {
        return currentpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public List<SearchResultItem> getItems() {
        return items;
    }
}
