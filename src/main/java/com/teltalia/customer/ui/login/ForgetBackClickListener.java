/*
 * Routes a click on its view to goBack on the second password-recovery screen, which is the only
 * state it holds.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class ForgetBackClickListener implements View.OnClickListener {

	ForgetBackClickListener(CheForgetActivity2 activity) {
		this.activity = activity;
	}
	
	final CheForgetActivity2 activity;

	@Override
	public void onClick(View v) {
		activity.goBack();
	}

}
