/*
 * Runnable that calls finishAffinity on the WebView's context, and does nothing when the view is
 * null or its context is not an Activity.
 */
package com.yx.h5;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Quits the app: closes the page's screen and every screen of the app below it.
 */
class QuitTask implements Runnable {
	private final WebView view;

	QuitTask(WebView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view != null && view.getContext() instanceof Activity) {
			((Activity) view.getContext()).finishAffinity();
		}
	}
}
