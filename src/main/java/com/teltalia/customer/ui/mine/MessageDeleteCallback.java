/*
 * Handles the server's reply to deleting one message, which is held from construction. Only a
 * parsed reply whose result equals "success" removes the message from the local database and
 * reloads the list. Error and message replies only log. Every path then calls onRequestFailed with
 * the message id.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.db.Messages;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class MessageDeleteCallback extends ResponseHandler {

	final MyMessageActivity activity;
	private final Messages message;

	MessageDeleteCallback(MyMessageActivity activity, Object privateData,
			Messages message) {
		super(privateData);
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		AppLog.e("MyMessageActivity"
				+ " ++DeleteCommentOnServer onError ++");
		this.activity.onRequestFailed(this.message.getId());
	}

	@Override
	public void onMessage(String msg) {
		AppLog.e("MyMessageActivity"
				+ " ++DeleteCommentOnServer onAuthError ++");
		this.activity.onRequestFailed(this.message.getId());
	}

	@Override
	public void onParsed(JSONObject response, Object json) {
		AppLog
				.d("MyMessageActivity"
						+ " ++DeleteCommentOnServer onSuccess ++");
		BaseResultDataRsp rsp = (BaseResultDataRsp) json;
		// A parsed reply with any other result, such as "fail", leaves the local copy and the list
		// as they were.
		if (rsp != null && rsp.getResult().equals("success")) {
			this.activity.deleteMessageFromDb(this.message);
			this.activity.reloadMessagesFromDb();
		}
		this.activity.onRequestFailed(this.message.getId());
	}

}
