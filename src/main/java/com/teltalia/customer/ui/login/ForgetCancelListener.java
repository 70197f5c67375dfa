/*
 * Negative-button handler for the recovery send-code confirm dialog; its click body is empty, so
 * cancelling runs no code here and the parent reference is never read.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class ForgetCancelListener implements View.OnClickListener {

	ForgetCancelListener(ForgetSendCodeListener parent) {
		this.parent = parent;
	}
	
	final ForgetSendCodeListener parent;
	
	@Override
	public void onClick(View v) {
	}

}
