/*
 * A parsed reply first copies the current page, page count and total into the activity. It then
 * hands the refreshing flag and the reply to updateMessages and sets whether more pages may load.
 * Error and message replies only log. Each outcome ends in onLoadComplete.
 */
package com.teltalia.customer.ui.mine;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.MessageListRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

/**
 * Handles the messages page response and passes it to the activity's updateMessages.
 */
class MessageListCallback extends ResponseHandler {

	
	
	
	final MyMessageActivity activity;

	MessageListCallback(MyMessageActivity activity, Object privateData) {
		super(privateData);
		this.activity = activity;
		
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		AppLog.e("MyMessageActivity"+ " ++getDataFromServer onError ++");
		this.activity.onLoadComplete();
		
	}
	@Override
	public void onMessage(String msg) {
		AppLog.e("MyMessageActivity"+ " ++getDataFromServer onAuthError ++");
		this.activity.onLoadComplete();
	}

	@Override
	public void onParsed(JSONObject response, Object json) {
		AppLog.d("MyMessageActivity"+ " ++getDataFromServer onSuccess ++");

		MessageListRsp rsp = (MessageListRsp) json;
		if (rsp != null) {
			this.activity.currentPage = rsp.getCurrentpage();
			this.activity.totalPages = rsp.getTotalpage();
			this.activity.totalItems = rsp.getTotal();
			MyMessageActivity.updateMessages(this.activity, this.activity.refreshing, rsp);

			// update ui
			if (this.activity.currentPage >= this.activity.totalPages - 1) {
			}
			// Load-more stays on only while currentPage is below totalPages - 1: page 1 of 3
			// enables it, and page 2 of 3 disables it.
			MyMessageActivity.setLoadMoreEnabled(this.activity, this.activity.currentPage < this.activity.totalPages - 1);
		}
		this.activity.onLoadComplete();
	}
	
	
}
