/*
 * Holds the login activity it was built with and, on any click, starts registration through it.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

/**
 * Delegates to openRegister on the login activity.
 */
class LoginRegisterClickListener implements View.OnClickListener {

	LoginRegisterClickListener(CheLoginActivity activity) {
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.openRegister();
	}

}
