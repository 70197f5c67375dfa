/*
 * Handles pay result messages on the thread that created it and turns each result into a callback
 * to the page. Message 1 carries the result string in its Bundle, which is read back through the
 * activity's extractResult, and carries the JsCallback in obj. The parsed status decides both the
 * code and the message text that are sent back.
 */
package com.yx.h5;

import android.os.Handler;
import android.os.Message;

import com.teltalia.customer.alipay.PayResult;
import com.yx.h5.bean.JsResultPay;

import lib.js.bridge.JsCallback;
import lib.js.bridge.JsCallbackException;

class PayResultHandler extends Handler {
	final YxWebviewActivity activity;

	PayResultHandler(YxWebviewActivity activity1) {
		activity = activity1;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String sign = activity.extractResult(msg.getData());
			PayResult payResult = new PayResult(sign);
			int rStatus = payResult.getResultStatus();
			String resultInfo = payResult.getResult();
			// 6001：用户中途取消
			boolean succ = (rStatus == 6001);
			String msgInfo = "支付失败";
			int code = 0;
			// Status 9000 maps to code 0 with the success text. Any other status, for example
			// 4000, is passed on as code "4000" with the failure text.
			if (rStatus == 9000) {
				code = 0;
				msgInfo = "支付成功";
			} else {
				code = rStatus;
			}

			JsResultPay jsresult = JsResultPay.getJsResult(succ, String.valueOf(code), msgInfo, resultInfo);

			JsCallback jsCall = (JsCallback) msg.obj;
			// A null callback means nothing is reported, and an exception from the callback is
			// only printed.
			if (jsCall != null) {
				try {
					jsCall.call(new Object[]{jsresult.getJsonObject()});
				} catch (JsCallbackException e) {
					e.printStackTrace();
				}
			}

		}
			break;
		}
	}
}
