// Stand-in for the JS bridge's JsCallback: runs a function the page passed to the bridge, in its WebView.
package lib.js.bridge;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * One JS function argument of a bridge call, kept by the page under index in the object injected
 * as injectedName. call(args) runs {@code javascript:<injectedName>.callback(<index>,[args...]);}
 * in the WebView, each argument written as a JS literal (JSON for objects and arrays, a quoted
 * string for text and anything else).
 */
public class JsCallback {
	private final WeakReference<WebView> webViewRef;
	private final String injectedName;
	private final int index;

	public JsCallback(WebView webView, String injectedName, int index) {
		this.webViewRef = new WeakReference<WebView>(webView);
		this.injectedName = injectedName;
		this.index = index;
	}

	public void call(Object... args) throws JsCallbackException {
		WebView webView = webViewRef.get();
		if (webView == null) {
			throw new JsCallbackException("the WebView of this callback is gone");
		}
		StringBuilder script = new StringBuilder("javascript:").append(injectedName).append(".callback(")
				.append(index).append(",[");
		for (int n = 0; n < args.length; n++) {
			script.append(n > 0 ? "," : "").append(toJs(args[n]));
		}
		webView.loadUrl(script.append("]);").toString());
	}

	private static String toJs(Object value) {
		if (value == null || value instanceof Number || value instanceof Boolean
				|| value instanceof JSONObject || value instanceof JSONArray) {
			return String.valueOf(value);
		}
		return JSONObject.quote(value.toString());
	}
}
