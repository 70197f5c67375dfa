/*
 * Bridge object registered under JS_NAME, whose @JavascriptInterface methods are called from page
 * script. close and quit do not act on the calling thread; they post tasks holding this instance
 * to the main handler. The show-message getters build javascript: URLs that call the page's
 * showMsg functions. The toast test methods show a short toast on the activity passed to the
 * constructor.
 */
package com.yx.h5;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.teltalia.customer.YxApplication;
import com.yx.util.AppLog;
import com.yx.util.marker.SubscribeEvent;

/**
 * 处理JavaScript调用。
 *
 * 记得注释Javascriptinterface
 */
@Deprecated
public class JsInterface {
	private static final String TAG = "YxJsBridge";

	public static final String JS_NAME = "teltalia";

	YxWebviewActivity activity = null;

	public JsInterface(YxWebviewActivity activity) {
		this.activity = activity;
	}

	public String getShowMsgScript() {
		return "javascript:showMsg()";
	}

	/**
	 * Backslashes are doubled first, so the escapes added afterwards are not doubled again. For
	 * example, a'b becomes showMsgwithArgs('a\'b'). A null msg is concatenated as the text null
	 * between the quotes.
	 */
	public String getShowMsgWithArgsScript(String msg) {
		// 转义参数，避免破坏生成的脚本
		String escaped = msg == null ? null
				: msg.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
		return "javascript:showMsgwithArgs('" + escaped + "')";
	}

	// 关闭当前页面，不是js的window.close()。
	@JavascriptInterface
	@SubscribeEvent
	public void close() {
		AppLog.debug(TAG, "close");
		// Script calls reach interface methods on WebView's bridge thread, so the close work is
		// posted to the main thread.
		YxApplication.getMainHandler().post(new CloseJsTask(this));
	}

	@JavascriptInterface
	@SubscribeEvent
	public void getposition() {
	}

	@JavascriptInterface
	@SubscribeEvent
	public void getua() {
	}

	@JavascriptInterface
	@SubscribeEvent
	public void getversion() {
	}

	@JavascriptInterface
	@SubscribeEvent
	public void islogin() {

	}

	@JavascriptInterface
	@SubscribeEvent
	public void jsToastTest() {
		jsToastTest("default msg in native");
	}

	@JavascriptInterface
	@SubscribeEvent
	public void jsToastTest(String msg) {
		// activity is the constructor argument and is used as the toast context.
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	@SubscribeEvent
	public void login() {
	}

	@JavascriptInterface
	@SubscribeEvent
	public void pay() {
	}

	@JavascriptInterface
	@SubscribeEvent
	public void quit() {
		AppLog.debug(TAG, "quit");
		YxApplication.getMainHandler().post(new QuitJsTask(this));
	}

}
