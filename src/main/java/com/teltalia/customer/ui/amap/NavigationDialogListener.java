/*
 * Click handler that holds the map activity it was built with and, on every click, asks that
 * activity to show its navigation dialog.
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

class NavigationDialogListener implements View.OnClickListener {
	final AmapMapViewActivity activity;

	NavigationDialogListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only opens the navigation dialog; nothing is reloaded.
		activity.showNavigationDialog();
	}
}
