/*
 * Test screen that loads a fixed asset page into a plain WebView with both bridges: the
 * JsInterface object under JS_NAME, and JsChromeClient with YxJsBridge. Back steps through the
 * page history before leaving.
 */
package com.yx.h5;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Button;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.BaseActivity;

/*
 * 本地测试h5的入口。
 */
public class YxWebviewTestActivity extends BaseActivity {

	WebView webView = null;
	private String testUrl = null;

	private void parseIntent() {
		getIntent();
		// The intent is fetched but not used; the URL is always the bundled test page.
		testUrl = "file:///android_asset/yx_js_test.html";
	}

	private void setupWebView() {
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(jsInterface, JsInterface.JS_NAME);
		webView.setWebChromeClient(new JsChromeClient("teltalia", YxJsBridge.class));
	}

	/**
	 * Built with this activity and attached to button1 in onCreate.
	 */
	View.OnClickListener clickListener = new ButtonClickListener(this);

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			WebBackForwardList historyList = webView.copyBackForwardList();
			int curIndex = historyList.getCurrentIndex();
			if (curIndex > 1) {
				WebHistoryItem wi = historyList.getItemAtIndex(curIndex - 1);

			}
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	JsInterface jsInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_layout);
		setupWebView();
		// parseIntent runs after setupWebView but before loadUrl, the only step that needs
		// testUrl.
		parseIntent();
		if (testUrl != null) {
			webView.loadUrl(testUrl);
		}
		Button testBtn = (Button) findViewById(R.id.button1);
		testBtn.setOnClickListener(clickListener);
	}
}
