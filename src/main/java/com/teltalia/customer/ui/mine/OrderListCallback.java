/*
 * Handles the response to a MyOrderActivity orders page request. A parsed reply sets the
 * activity's current page, page count and total, and passes the reply and refreshing flag to
 * updateOrders. It then turns load-more off once currentPage reaches totalPages - 1. Error and
 * message replies only log, and each outcome ends in onLoadComplete.
 */
package com.teltalia.customer.ui.mine;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.MyOrderListRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class OrderListCallback extends ResponseHandler {
	final MyOrderActivity activity;

	OrderListCallback(MyOrderActivity activity, Object privateData) {
		super(privateData);
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		AppLog.e(MyOrderActivity.TAG + " errorcode =" + errorCode);
		AppLog.e(MyOrderActivity.TAG + " error =" + errorMsg);
		this.activity.onLoadComplete();

	}

	@Override
	public void onMessage(String msg) {
		AppLog.e(MyOrderActivity.TAG + " onAuthError ");
		AppLog.e(MyOrderActivity.TAG + " error =" + msg);
		this.activity.onLoadComplete();
	}

	@Override
	public void onParsed(JSONObject response, Object json) {
		AppLog.d(MyOrderActivity.TAG + " ++getDataFromServer onSuccess ++");

		MyOrderListRsp rsp = (MyOrderListRsp) json;
		if (rsp != null) {
			AppLog.d("order:"+rsp.toString());
			this.activity.currentPage = rsp.getCurrentpage();
			this.activity.totalPages = rsp.getTotalpage();
			this.activity.totalItems = rsp.getTotal();
			MyOrderActivity.updateOrders(this.activity, this.activity.refreshing, rsp);

			// update ui
			if (this.activity.currentPage >= this.activity.totalPages - 1) {
				MyOrderActivity.setLoadMoreEnabled(this.activity, false);
			}else{

				MyOrderActivity.setLoadMoreEnabled(this.activity, true);
			}
		}
		this.activity.onLoadComplete();
	}

}
