/*
 * Routes a click to goBack on the second registration screen, which is the only state it holds.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class RegBackClickListener implements View.OnClickListener {

	RegBackClickListener(CheRegActivity2 activity) {
		this.activity = activity;
	}
	
	final CheRegActivity2 activity;

	@Override
	public void onClick(View v) {
		activity.goBack();
	}

}
