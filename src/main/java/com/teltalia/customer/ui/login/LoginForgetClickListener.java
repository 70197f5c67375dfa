/*
 * Click handler for the login screen's forgotten-password link that forwards every click to
 * openForgetPassword on the activity it holds.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

/**
 * Forgotten-password link. What openForgetPassword shows is up to the activity.
 */
class LoginForgetClickListener implements View.OnClickListener {

	LoginForgetClickListener(CheLoginActivity activity) {
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.openForgetPassword();
	}
	
}
