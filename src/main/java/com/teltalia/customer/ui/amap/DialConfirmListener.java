package com.teltalia.customer.ui.amap;

import android.view.View;

import com.teltalia.customer.uri.UriManager;

class DialConfirmListener implements View.OnClickListener {
	final RescueActivity activity;

	DialConfirmListener(RescueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UriManager.getInstance().open(activity, "che://call?phone=" + activity.phoneNumber);
	}
}
