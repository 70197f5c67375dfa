/*
 * Click handler that only calls clearInput on the second registration screen, which it holds as
 * its sole state.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class RegClearClickListener implements View.OnClickListener {

	RegClearClickListener(CheRegActivity2 activity) {
		this.activity = activity;
	}
	
	final CheRegActivity2 activity;

	@Override
	public void onClick(View v) {
		activity.clearInput();
	}

}
