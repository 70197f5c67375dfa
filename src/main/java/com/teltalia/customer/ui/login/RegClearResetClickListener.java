/*
 * Click handler that clears the second registration screen's input and then calls resendCode on
 * it, in that order.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class RegClearResetClickListener implements View.OnClickListener {

	RegClearResetClickListener(CheRegActivity2 activity) {
		this.activity = activity;
	}
	
	final CheRegActivity2 activity;
	
	@Override
	public void onClick(View v) {
		activity.clearInput();
		activity.resendCode();
	}
	
}
