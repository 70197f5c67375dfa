package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.MyOrderItem;
import java.util.List;

/** A page of orders. */
public class MyOrderListRsp {
    private int currentpage;
    private int totalpage;
    private int total;
    private List<MyOrderItem> items;

    public int getCurrentpage() {
        return currentpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotal() {
        return total;
    }

    public List<MyOrderItem> getItems() {
        return items;
    }
}
