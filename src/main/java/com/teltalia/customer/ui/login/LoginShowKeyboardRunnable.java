/*
 * Asks the input method manager to show the soft keyboard for the login screen's login-name field,
 * flagged SHOW_IMPLICIT.
 */
package com.teltalia.customer.ui.login;

import android.view.inputmethod.InputMethodManager;

class LoginShowKeyboardRunnable implements Runnable {

	LoginShowKeyboardRunnable(CheLoginActivity activity) {
		this.activity = activity;
	}
	
	final CheLoginActivity activity;
	
	@Override
	public void run() {

		((InputMethodManager) activity.thisActivity
				.getSystemService(activity.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.loginNameEdit, InputMethodManager.SHOW_IMPLICIT);

	}

}
