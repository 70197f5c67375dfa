/*
 * WebViewClient for YxWebviewActivity. Links that BaseUriRoot.isAppUri recognizes go to UriManager
 * instead of loading in the page. A load error shows the activity's loading view again. The other
 * callbacks keep the default behaviour.
 */
package com.yx.h5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltalia.customer.uri.UriManager;
import com.teltalia.customer.uri.handler.BaseUriRoot;
import com.yx.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * WebViewClient中处理方法。
 */
public class YxWebViewClient extends WebViewClient {

	private YxWebviewActivity activity = null;

	public YxWebViewClient(YxWebviewActivity activity) {
		this.activity = activity;
	}

	private String decodeUrl(String url) {
		String retUrl = null;
		try {
			// Returns null if decoding throws for the encoding.
			retUrl = URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.error("getDecodeUrl:" + e);
			e.printStackTrace();
		}
		return retUrl;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// hideLoading runs only in the activity's onCreate, so after an error the loading view
		// stays visible.
		activity.showLoading();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		AppLog.debug("url:" + url);
		if (BaseUriRoot.isAppUri(url)) {
			if (view.getContext() instanceof Activity) {
				AppLog.debug("shouldOverrideUrlLoading true");
				UriManager.getInstance().open((Activity) view.getContext(), url);
			}
			// Returning true stops the WebView from loading an app URI, even when the context is
			// not an Activity and nothing opens.
			return true;
		}

		// Any other URL gets the default handling, which loads it inside the WebView.
		return super.shouldOverrideUrlLoading(view, url);

	}

}
