/*
 * Asks the input method manager to show the soft keyboard for the first recovery screen's phone
 * field, flagged SHOW_IMPLICIT rather than as an explicit user request.
 */
package com.teltalia.customer.ui.login;

import android.view.inputmethod.InputMethodManager;

class ForgetShowKeyboardRunnable implements Runnable{

	ForgetShowKeyboardRunnable(CheForgetActivity activity) {
		this.activity = activity;
	}
	
	final CheForgetActivity activity;
	@Override
	public void run() {

		((InputMethodManager) activity.thisActivity
				.getSystemService(activity.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.phoneEdit, InputMethodManager.SHOW_IMPLICIT);

	}

}
