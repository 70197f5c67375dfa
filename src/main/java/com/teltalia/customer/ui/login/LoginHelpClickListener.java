package com.teltalia.customer.ui.login;

import android.view.View;

/**
 * Help handler. What openHelp shows is up to the activity.
 */
class LoginHelpClickListener implements View.OnClickListener {

	LoginHelpClickListener(CheLoginActivity activity) {
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.openHelp();
	}
	
}
