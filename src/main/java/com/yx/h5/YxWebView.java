package com.yx.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that knows the web activity hosting it, so the JS bridge can reach the screen.
 */
public class YxWebView extends WebView {

	private YxWebviewActivity activity = null;

	public YxWebView(Context context) {
		super(context);
	}

	public YxWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(YxWebviewActivity activity) {
		this.activity = activity;
	}

	public YxWebviewActivity getActivity() {
		return activity;
	}
}
