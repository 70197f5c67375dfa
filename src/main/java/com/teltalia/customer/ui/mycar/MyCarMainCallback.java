/*
 * Handles the reply to the car list request on the main my-car screen. It writes the number of
 * cars returned into the screen's carCount. Only when that number is above zero does it fill the
 * list, push the data into the static updateCarData and make the list visible.
 */
package com.teltalia.customer.ui.mycar;

import android.view.View;

import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.MyCarDataRsp;

import org.json.JSONObject;

class MyCarMainCallback extends ResponseHandler {

	final MyCarMainActivity mainActivity;

	MyCarMainCallback(MyCarMainActivity myCarMainActivity,  Object dataClass) {
		super(dataClass);
		mainActivity = myCarMainActivity;
	}

	@Override
	public void onError(int errorcode, String message) {
		AppLog.e("onError");
		// On failure the count is reset to 0, so the screen reads as having no cars.
		mainActivity.carCount = 0;
	}

	@Override
	public void onMessage(String message) {
		AppLog.e("onAuthError");
	}


	@Override
	public void onParsed(JSONObject jsobj, Object obj) {
		AppLog.e("onSuccess");
		MyCarDataRsp rsp = (MyCarDataRsp) obj;

		mainActivity.carCount = rsp.getCars().size();
		// With zero cars the list is not filled and its visibility is left as it was.
		if (mainActivity.carCount > 0) {

			mainActivity.showCarList(rsp.getCars());
			MyCarMainActivity.updateCarData(rsp);

			// Visibility is set after the list is filled, so the list appears with its rows
			// already in place.
			mainActivity.carListView.setVisibility(View.VISIBLE);
		}
	}

}
