/*
 * Negative-button handler for the rescue call dialog. Its onClick body is empty, so it adds no
 * action of its own.
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final RescueActivity activity;

	CancelClickListener(RescueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
