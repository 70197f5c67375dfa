package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.MessageItem;
import java.util.List;

/** A page of messages. */
public class MessageListRsp {
    private int currentpage;
    private int totalpage;
    private int total;
    private List<MessageItem> items;

    public int getCurrentpage() {
        return currentpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotal() {
        return total;
    }

    public List<MessageItem> getItems() {
        return items;
    }
}
