/*
 * Click handler that finishes the given shop detail screen whenever the bound view is tapped.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ShopDetailActivity activity;

	CloseClickListener(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
