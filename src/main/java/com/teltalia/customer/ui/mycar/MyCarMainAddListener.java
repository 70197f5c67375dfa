/*
 * Opens the add-car screen when clicked. It starts MyCarActivity and then finishes the current
 * activity, so the user does not return to this screen with the back key.
 */
package com.teltalia.customer.ui.mycar;

import android.content.Intent;
import android.view.View;

class MyCarMainAddListener implements View.OnClickListener {

	final MyCarMainActivity mainActivity;

	MyCarMainAddListener(MyCarMainActivity myCarMainActivity) {
		mainActivity = myCarMainActivity;
	}

	@Override
	public void onClick(View v) {
		// The held activity field serves as the Intent context and is also the one that is
		// finished.
		Intent intent = new Intent(mainActivity.activity, MyCarActivity.class);
		mainActivity.startActivity(intent);
		mainActivity.activity.finish();
	}

}
