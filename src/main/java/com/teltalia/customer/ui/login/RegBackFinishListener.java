/*
 * Click handler that finishes the first registration screen's hosting activity, obtained through
 * getActivity.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

class RegBackFinishListener implements View.OnClickListener {

	RegBackFinishListener(CheRegActivity activity) {
		this.activity = activity;
	}
	final CheRegActivity activity;
	@Override
	public void onClick(View v) {
		activity.getActivity().finish();
	}

}
