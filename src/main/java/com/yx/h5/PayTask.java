/*
 * Runs on a separate thread started by YxWebviewActivity.pay. It passes orderInfo to pay on an ag
 * instance and wraps the returned string with buildResultBundle. It then sends that bundle as
 * message 1, with the callback as obj, to the activity's handler.
 */
package com.yx.h5;

import android.os.Message;

import com.alipay.sdk.app.ag;

import lib.js.bridge.JsCallback;

class PayTask implements Runnable {

	final YxWebviewActivity activity;

	PayTask(YxWebviewActivity yxWebviewActivity, String orderInfo, JsCallback callback) {
		activity = yxWebviewActivity;
		this.orderInfo = orderInfo;
		this.callback = callback;
	}

	private final String orderInfo;
	private final JsCallback callback;

	@Override
	public void run() {
		ag cll = new ag(activity);

		String ret = cll.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = callback;
		msg.setData(activity.buildResultBundle(ret));
		// Sending through the handler moves the result back to the handler's thread before the
		// page callback runs.
		activity.handler.sendMessage(msg);

	}
}
