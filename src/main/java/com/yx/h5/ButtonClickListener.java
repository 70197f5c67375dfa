/*
 * On click, runs showMsg() in the page loaded in activity.webView by loading a javascript: URL.
 */
package com.yx.h5;

import android.view.View;

/**
 * Test button: runs the test page's showMsg().
 */
class ButtonClickListener implements View.OnClickListener {
	private final YxWebviewTestActivity activity;

	ButtonClickListener(YxWebviewTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.loadUrl("javascript:showMsg()");
	}
}
