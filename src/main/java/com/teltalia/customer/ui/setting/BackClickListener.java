/*
 * Click handler that closes the activity hosting the given fragment by calling finish on that
 * activity.
 */
package com.teltalia.customer.ui.setting;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final SettingsWechatLogoFragment fragment;

	BackClickListener(SettingsWechatLogoFragment settingsWechatLogoFragment) {
		this.fragment = settingsWechatLogoFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
