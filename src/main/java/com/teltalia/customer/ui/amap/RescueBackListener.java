/*
 * Title-bar back handler for the rescue screen: it finishes the activity returned by
 * getActivity().
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

class RescueBackListener implements View.OnClickListener {
	final RescueActivity activity;

	RescueBackListener(RescueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getActivity().finish();
	}
}
