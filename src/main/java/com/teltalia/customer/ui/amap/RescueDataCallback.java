/*
 * Handles the rescue API reply for RescueActivity. An error or a message writes the failure text,
 * hides loading and opens the call dialog. A parsed reply fills infoText with the user, order id
 * and contact lines and also opens the dialog.
 */
package com.teltalia.customer.ui.amap;

import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.RescueDataRsp;

import org.json.JSONObject;

class RescueDataCallback extends ResponseHandler {
	final RescueActivity activity;

	RescueDataCallback(RescueActivity activity, Object dataClass) {
		super(dataClass);
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		AppLog.error("RescueActivity", "onError");
		activity.infoText.setText(activity.getString(R.string.amap_rescue_failure));
		activity.hideLoading();
		activity.showCallDialog();
	}

	@Override
	public void onMessage(String message) {
		// For the user, a message is handled exactly like an error; only the log text differs.
		AppLog.error("RescueActivity", "onAuthError");
		activity.infoText.setText(activity.getString(R.string.amap_rescue_failure));
		activity.hideLoading();
		activity.showCallDialog();

	}

	@Override
	public void onParsed(JSONObject rsp, Object data) {
		RescueDataRsp resp = (RescueDataRsp) data;
		// A null parsed object is only logged and no dialog is opened, but loading is still hidden
		// below.
		if (resp != null) {
			AppLog.debug("getOrderid:" + resp.getOrderid());
			AppLog.debug("getUser:" + resp.getUser());
			AppLog.debug("getAddress:" + resp.getAddress());
			activity.infoText.setText(activity.getString(R.string.amap_rescue_success) + resp.getUser() + "\n"
					+ activity.getString(R.string.amap_rescue_order) + resp.getOrderid() + "\n"
					+ activity.getString(R.string.amap_rescue_contact));
			activity.showCallDialog();
		} else {
			AppLog.error("RescueActivity", "onSuccess obj==null");
		}
		activity.hideLoading();
	}
}
