/*
 * Reuses the add-car form for one existing car. initViews builds the form with its own layout and
 * fills it from the intent extras. save is replaced, so the inherited save button sends updateCar
 * instead of addCar. Update and delete share one callback that hides the overlay and, on success,
 * finishes back to the list screen, whose onRestart lists again.
 */
package com.teltalia.customer.ui.mycar;

import android.content.Intent;
import android.view.View;

import com.teltalia.customer.R;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.MyCarDataRsp;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

/**
 * One saved car (extras "carid", "pai", "fadongji", "chejia", "carname"): the add form filled in,
 * where save updates the car and a delete button removes it.
 */
public class MyCarDetailActivity extends MyCarActivity {

	private String carId;

	@Override
	void initViews() {
		initForm(R.layout.activity_mycardetail_layout, "车辆详情");
		Intent intent = getIntent();
		carId = intent.getStringExtra("carid");
		String pai = intent.getStringExtra("pai");
		// A plate longer than two characters is split after its first character, so "京A12345"
		// gives prefix "京" and number "A12345". A null or shorter plate goes whole into the number
		// field, and the prefix keeps its layout text.
		if (pai != null && pai.length() > 2) {
			platePrefixView.setText(pai.substring(0, 1));
			plateEdit.setText(pai.substring(1));
		} else {
			plateEdit.setText(pai);
		}
		engineEdit.setText(intent.getStringExtra("fadongji"));
		chassisEdit.setText(intent.getStringExtra("chejia"));
		carNameEdit.setText(intent.getStringExtra("carname"));
		rootView.findViewById(R.id.mycar_delete_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
				// Delete sends the current form values along with carId, so the request carries
				// any edits made before deleting.
				ApiClient.getInstance().deleteCar(carId, getPai(), textOf(engineEdit), textOf(chassisEdit),
						textOf(carNameEdit), newCallback());
			}
		});
	}

	@Override
	void save() {
		showLoading();
		ApiClient.getInstance().updateCar(carId, getPai(), textOf(engineEdit), textOf(chassisEdit),
				textOf(carNameEdit), newCallback());
	}

	/** Stores the returned list (MyCarDetailCallback), then leaves for the list, which fetches anew. */
	private ResponseHandler newCallback() {
		// Each override calls super first, so the base callback's work runs before the overlay is
		// hidden and the screen closes.
		return new MyCarDetailCallback(this, MyCarDataRsp.class) {
			@Override
			public void onError(int errorcode, String message) {
				super.onError(errorcode, message);
				hideLoading();
				ToastUtil.show(getActivity(), "操作失败，请稍后重试");
			}

			@Override
			public void onMessage(String message) {
				super.onMessage(message);
				hideLoading();
			}

			@Override
			public void onParsed(JSONObject jsobj, Object obj) {
				super.onParsed(jsobj, obj);
				hideLoading();
				finish();
			}
		};
	}

}
