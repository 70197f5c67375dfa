/*
 * Click handler that only calls clearInput on the second recovery screen, which it holds as its
 * sole state.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class ForgetClearClickListener implements View.OnClickListener {

	ForgetClearClickListener(CheForgetActivity2 activity) {
		this.activity = activity;
	}
	
	final CheForgetActivity2 activity;
	
	@Override
	public void onClick(View v) {
		activity.clearInput();
	}

}
