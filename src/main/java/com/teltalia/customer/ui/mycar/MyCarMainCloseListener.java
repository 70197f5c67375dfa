/*
 * Click listener that closes the main my-car screen by finishing its held activity.
 */
package com.teltalia.customer.ui.mycar;

import android.view.View;

class MyCarMainCloseListener implements View.OnClickListener {
	final MyCarMainActivity mainActivity;

	MyCarMainCloseListener(MyCarMainActivity myCarMainActivity) {
		mainActivity = myCarMainActivity;
	}

	@Override
	public void onClick(View v) {
		mainActivity.activity.finish();
	}
}
