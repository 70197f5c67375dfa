/*
 * PageRsp of BannerItem that adds an int type, which reads 0 when absent.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.BannerItem;

/** A page of promotions or coupons. */
public class PromotionListRsp extends PageRsp<BannerItem> {
    private int type;

    public int getType() {
        return type;
    }
}
