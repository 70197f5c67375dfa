/*
 * Generic page holder that every list reply reuses; items holds only this page. Example:
 * currentpage 0 with totalpage 3 means pages 1 and 2 still follow.
 */
package com.yx.ikantu.net.bean.data;

import java.util.List;

/** One page of a list reply: its items and where it stands among the pages (from 0). */
public class PageRsp<T> {
    private int currentpage;
    private int totalpage;
    private int total;
    private List<T> items;

    public int getCurrentpage() {
        return currentpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getItems() {
        return items;
    }
}
