/*
 * Negative-button handler for the registration confirm dialog; its click body is empty, so
 * cancelling runs no code here.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class RegCancelListener implements View.OnClickListener {

	RegCancelListener(RegSendCodeListener parent) {
		this.parent = parent;
	}
	
	final RegSendCodeListener parent;
	
	@Override
	public void onClick(View v) {
	}

}
