/*
 * Handles the reply to sending a comment. Error code 601 opens the login screen. Every other
 * error, every message and any non-null parsed result goes to the comment screen's tip view along
 * with the response text.
 */
package com.teltalia.customer.ui.shop;

import android.content.Intent;

import com.teltalia.customer.ui.login.CheLoginActivity;
import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.CommentResultDataRsp;

import org.json.JSONObject;

class SendCommentCallback extends ResponseHandler {
	final ShopCommentActivity activity;

	SendCommentCallback(ShopCommentActivity activity, Object dataClass) {
		super(dataClass);
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String error) {
		AppLog.debug("ShopCommentActivity", "--- sendComment onError----,errorcode=" + errorCode + ",error=" + error);
		if (errorCode == 601) {// 当前未登录
			// Only this code skips the tip view; the comment screen stays in the back stack under
			// the login screen.
			activity.startActivity(new Intent(activity, CheLoginActivity.class));
		} else {
			activity.showTipView(false, error);
		}

	}

	@Override
	public void onMessage(String error) {
		AppLog.debug("ShopCommentActivity", "--- sendComment onAuthError----,error=" + error);
		activity.showTipView(false, error);
	}

	@Override
	public void onParsed(JSONObject json, Object object) {
		CommentResultDataRsp rsp = (CommentResultDataRsp) object;
		AppLog.debug("ShopCommentActivity", "sendComment onSuccess-");
		// A null parsed result shows nothing and leaves the tip view as it was.
		if (rsp != null) {
			// A success and the literal result "fail" both show the server's text.
			activity.showTipView(false, rsp.getText());
		}
	}
}
