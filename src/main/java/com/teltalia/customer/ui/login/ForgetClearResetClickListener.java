/*
 * Click handler that clears the second recovery screen's input and then calls resendCode on it, in
 * that order.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class ForgetClearResetClickListener implements View.OnClickListener {

	ForgetClearResetClickListener(CheForgetActivity2 activity) {
		this.activity = activity;
	}
	
	final CheForgetActivity2 activity;
	
	@Override
	public void onClick(View v) {
		activity.clearInput();
		activity.resendCode();
	}
	
}
