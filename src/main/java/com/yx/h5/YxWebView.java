/*
 * WebView subclass that holds a settable link to its hosting YxWebviewActivity and sets the user
 * agent from AppPreferences when it is built.
 */
package com.yx.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.teltalia.customer.core.AppPreferences;

/**
 * WebView that knows the web activity hosting it, so the JS bridge can reach the screen. Pages
 * load with the app's user agent.
 */
public class YxWebView extends WebView {

	/**
	 * Null until setActivity is called, so getActivity returns null before then.
	 */
	private YxWebviewActivity activity = null;

	public YxWebView(Context context) {
		// Delegates so that both constructors set the user agent.
		this(context, null);
	}

	public YxWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setUserAgentString(AppPreferences.getUserAgent());
	}

	public void setActivity(YxWebviewActivity activity) {
		this.activity = activity;
	}

	public YxWebviewActivity getActivity() {
		return activity;
	}
}
