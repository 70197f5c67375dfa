package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.WeizhangItem;
import java.util.List;

/** A page of violation records. */
public class WeizhangListRsp {
    private int currentpage;
    private int totalpage;
    private int total;
    private int type;
    private List<WeizhangItem> items;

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

    public List<WeizhangItem> getItems() {
        return items;
    }
}
