/*
 * Opens the user agreement page through UriManager with the title 用户协议, appending the current
 * AppPreferences uid as the uid query parameter.
 */
package com.teltalia.customer.ui.login;

import android.view.View;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.uri.UriManager;

class RegAgreementListener implements View.OnClickListener {

	RegAgreementListener(CheRegActivity activity) {
		this.activity = activity;
	}
	
	final CheRegActivity activity;
	
	@Override
	public void onClick(View v) {
		UriManager.getInstance().open(activity.getActivity(), "用户协议", "http://app.example/v1.0/enduser/term?uid="+AppPreferences.getUid());
	}

}
