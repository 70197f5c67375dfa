/*
 * Receives the reply to a car data request made from the detail screen. Every branch writes a log
 * line, and only a successful parse has an effect: the parsed object goes to the static
 * MyCarMainActivity.updateCarData.
 */
package com.teltalia.customer.ui.mycar;

import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.MyCarDataRsp;

import org.json.JSONObject;

class MyCarDetailCallback extends ResponseHandler {

	final MyCarDetailActivity detailActivity;

	MyCarDetailCallback(MyCarDetailActivity myCarDetailActivity,  Object dataClass) {
		// The class object passed up tells ResponseHandler what type to parse the reply into, and
		// onParsed casts to that type.
		super(dataClass);
		detailActivity = myCarDetailActivity;
	}

	@Override
	public void onError(int errorcode, String message) {
		AppLog.e("onError");
	}

	@Override
	public void onMessage(String message) {
		AppLog.e("onAuthError");
	}


	@Override
	public void onParsed(JSONObject jsobj, Object obj) {
		AppLog.e("onSuccess");
		// The cast only succeeds if this handler was built with MyCarDataRsp as its data class.
		MyCarMainActivity.updateCarData((MyCarDataRsp) obj);
	}

}
