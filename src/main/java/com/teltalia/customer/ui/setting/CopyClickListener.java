/*
 * Click handler that asks the given fragment to copy the R.string.account_wechat text to the
 * clipboard, which also shows a confirmation toast.
 */
package com.teltalia.customer.ui.setting;

import android.view.View;

import com.teltalia.customer.R;

class CopyClickListener implements View.OnClickListener {
	final SettingsWechatLogoFragment fragment;

	CopyClickListener(SettingsWechatLogoFragment settingsWechatLogoFragment) {
		this.fragment = settingsWechatLogoFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.copyAccountToClipboard(fragment.getString(R.string.account_wechat));
	}
}
