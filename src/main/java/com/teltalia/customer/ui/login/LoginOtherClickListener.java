package com.teltalia.customer.ui.login;

import android.view.View;

/**
 * Delegates to openOther on the login activity.
 */
class LoginOtherClickListener implements View.OnClickListener {

	LoginOtherClickListener(CheLoginActivity activity) {
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.openOther();
	}

}
