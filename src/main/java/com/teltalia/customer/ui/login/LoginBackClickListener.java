/*
 * Click handler that finishes the login screen's hosting activity, obtained through getActivity,
 * and holds nothing but that screen.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {

	LoginBackClickListener(CheLoginActivity activity) {
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.getActivity().finish();
	}

}
