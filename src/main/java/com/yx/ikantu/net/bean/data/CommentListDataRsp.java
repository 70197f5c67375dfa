package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.CommentItem;
import java.util.List;

/** A page of comments. */
public class CommentListDataRsp {
    private int currentpage;
    private int totalpage;
    private int total;
    private List<CommentItem> items;

    public int getCurrentpage() {
        return currentpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotal() {
        return total;
    }

    public List<CommentItem> getItems() {
        return items;
    }
}
