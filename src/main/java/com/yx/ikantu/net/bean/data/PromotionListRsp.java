package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.BannerItem;
import java.util.List;

/** A page of promotions or coupons. */
public class PromotionListRsp {
    private int currentpage;
    private int totalpage;
    private int total;
    private int type;
    private List<BannerItem> items;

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

    public List<BannerItem> getItems() {
        return items;
    }
}
