/*
 * Finishes the YxWebviewActivity attached to a WebView when run, and does nothing if the view is
 * null, is not a YxWebView, or has no activity.
 */
package com.yx.h5;

import android.webkit.WebView;

class FinishActivityTask implements Runnable {
	private final WebView view;

	FinishActivityTask(WebView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (null != view && view instanceof YxWebView) {
			YxWebviewActivity ywa = ((YxWebView) view).getActivity();
			if (ywa != null) {
				ywa.finish();
			}
		}
	}
}
