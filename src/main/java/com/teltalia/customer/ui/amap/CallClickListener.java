/*
 * Call-button handler for the rescue screen. It reveals the details panel, then requests rescue at
 * the last fix, or opens the call dialog when no fix has arrived yet.
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

class CallClickListener implements View.OnClickListener {
	final RescueActivity activity;

	CallClickListener(RescueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.detailLayout.setVisibility(View.VISIBLE);
		if (activity.lastLocation != null) {
			activity.requestRescue(LocationUtil.toLocationString(activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude()));
		} else {
			activity.showCallDialog();
		}
	}
}
