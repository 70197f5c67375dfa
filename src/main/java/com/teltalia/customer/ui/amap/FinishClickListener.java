/*
 * Click handler that only finishes the map activity it was built with.
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final AmapMapViewActivity activity;

	FinishClickListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
