package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.MyOrderItem;

/** A page of orders. */
public class MyOrderListRsp extends PageRsp<MyOrderItem> {
}
