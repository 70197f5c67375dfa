/*
 * Handles the reply to reporting a comment by showing a toast on the comment screen. An error or
 * message shows its text, a parsed result shows the server's text, and a null result shows a fixed
 * fallback message.
 */
package com.teltalia.customer.ui.shop;

import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;

import org.json.JSONObject;

class ReportCommentCallback extends ResponseHandler {

	final ShopCommentActivity activity;

	ReportCommentCallback(ShopCommentActivity activity, Object dataClass) {
		super(dataClass);
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String error) {
		AppLog.error("ShopCommentActivity ++reportComment onError ++");
		activity.showToast(error);
	}

	@Override
	public void onMessage(String error) {
		AppLog.error("ShopCommentActivity ++reportComment onAuthError ++");
		activity.showToast(error);
	}

	@Override
	public void onParsed(JSONObject json, Object object) {
		AppLog.debug("ShopCommentActivity ++reportComment onSuccess ++");
		// The parsed object must be a BaseResultDataRsp; any other type throws here.
		BaseResultDataRsp rsp = (BaseResultDataRsp) object;
		if (rsp != null) {
			activity.showToast(rsp.getText());
		} else {
			activity.showToast("未知错误");
		}
	}
}
