package com.teltalia.customer.ui.amap;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final AmapMapViewActivity activity;

	RefreshClickListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only opens the navigation dialog; nothing is reloaded.
		activity.showNavigationDialog();
	}
}
