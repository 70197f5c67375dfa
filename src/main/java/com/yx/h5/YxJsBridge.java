/*
 * Static methods handed as the bridge class to JsChromeClient, together with the name teltalia, by
 * the webview activities; each takes the calling WebView first. Methods that need the page's
 * activity reach it only when the view is a YxWebView with an attached YxWebviewActivity.
 * Long-running requests (pay, date pick, image upload) pass the JsCallback to that activity, which
 * answers later. close and quit post tasks to the main handler. Several methods only return their
 * argument or build fixed values.
 */
package com.yx.h5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.uri.UriManager;
import com.yx.h5.bean.JsResultLogin;
import com.yx.h5.util.DelayedExecutor;
import com.yx.util.AppLog;
import com.yx.util.marker.JsBridgeContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.js.bridge.JsCallback;
import lib.js.bridge.JsCallbackException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理JavaScript调用。
 */
public class YxJsBridge implements JsBridgeContract {
	private static final String TAG = "YxJsBridge";

	/**
	 * The int and boolean forms convert with String.valueOf and reuse the String dialog, so 3
	 * shows as "3" and true as "true".
	 */
	public static void alert(WebView view, int msg) {
		alert(view, String.valueOf(msg));
	}

	// 弹出dialog: alert("msg");
	public static void alert(WebView view, String msg) {
		// The dialog uses the view's context, cannot be cancelled by back or an outside touch, and
		// closes only through its OK button listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setMessage(msg);
		builder.setPositiveButton(android.R.string.ok, new DismissClickListener());
		builder.setCancelable(false);

		builder.create();
		builder.show();
	}

	public static void alert(WebView view, boolean msg) {
		alert(view, String.valueOf(msg));
	}

	/**
	 * 支付宝支付。 参数： sign： 作为支付宝的orderInfo参数。
	 */
	public static void alipay(WebView view, JSONObject jsonObject, JsCallback jscll) {
		// sign stays null when the key is missing or unreadable. A null sign means no payment
		// starts and jscll is never called.
		String sign = null;
		if (jsonObject != null && jsonObject.has("sign")) {
			try {
				sign = jsonObject.getString("sign");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (sign != null && null != view && view instanceof YxWebView) {
			YxWebviewActivity ywa = ((YxWebView) view).getActivity();
			if (ywa != null) {
				// The result reaches jscll later through PayTask and PayResultHandler on the
				// activity, not through this method.
				ywa.pay(sign, jscll);// 需要等待值反馈回来
			}
		}
	}

	// 关闭当前页面，不是js的window.close()。
	public static void close(WebView view) {
		AppLog.debug(TAG, "close");
		// Posting to the main handler makes the activity finish on the UI thread, whatever thread
		// the call arrives on.
		YxApplication.getMainHandler().post(new FinishActivityTask(view));
	}

	/**
	 * 日期选择控件显示。
	 */
	public static void datepick(WebView view, JSONObject jsonObj, JsCallback jscll) {
		if (null != view && view instanceof YxWebView) {
			YxWebviewActivity ywa = ((YxWebView) view).getActivity();
			if (ywa != null) {
				// The activity keeps jscll and calls it when the dialog reports OK, negative or
				// cancel.
				ywa.showDatePicker(jscll);// 需要等待值反馈回来
			}
		}
	}

	/**
	 * 给js的callback添加延迟（秒）。
	 */
	public static void delayJsCallBack(WebView view, int delayTime, String param, JsCallback jscll) {
		// delayTime is in seconds and is converted to milliseconds, so 2 becomes 2000. The int
		// multiplication overflows above 2147483 seconds.
		DelayedExecutor.runDelayed(delayTime * 1000, new DelayedJsCallback(jscll, param));
	}

	/**
	 * 下一次的"返回"，跳过所有的history，直接返回native界面。
	 */
	public static void dontgoback(WebView view) {
		if (null != view && view instanceof YxWebView) {
			YxWebviewActivity ywa = ((YxWebView) view).getActivity();
			if (ywa != null) {
				// Only sets a one-shot flag, which the activity's onBackPressed clears when the
				// next back press leaves the page and skips web history.
				ywa.skipNextBack();
			}
		}
	}

	/**
	 * 获取imsi码。
	 */
	public static String getIMSI(WebView view) {
		// Unlike most methods here, the view is not null-checked. getSubscriberId can return null,
		// for example with no SIM.
		TelephonyManager tm = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	/**
	 * 获取sdk的版本。
	 */
	public static int getOsSdk(WebView view) {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 直接关闭当前的activity。
	 */
	public static void goBack(WebView view) {
		// Finishes at once on the calling thread, and only when the view's context is an Activity,
		// unlike close, which posts a task.
		if (view.getContext() instanceof Activity) {
			((Activity) view.getContext()).finish();
		}
	}

	/**
	 * 开始上传
	 */
	public static void imageupload(WebView view, JSONObject jsonObj, JsCallback jscll) {
		if (null != view && view instanceof YxWebView) {
			YxWebviewActivity ywa = ((YxWebView) view).getActivity();
			// All three keys are required. A missing key, or a null ywa, throws inside the try and
			// is only logged, so jscll is never called.
			if (jsonObj != null) {
				try {
					String type = jsonObj.getString("type");
					String service = jsonObj.getString("service");
					String serviceId = jsonObj.getString("serviceid");
					ywa.startImageUpload(type, service, serviceId, jscll);
				} catch (Exception e) {
					AppLog.error("js imageupload:" + e);
				}
			}
		}
	}

	/**
	 * JS跳转页面，参数为uri路径。
	 */
	public static void jumpto(WebView view, String uri) {
		// 解析url，打开相应的页面
		if (null != view && view instanceof YxWebView) {
			YxWebviewActivity ywa = ((YxWebView) view).getActivity();
			if (uri != null) {
				// A null uri is ignored; otherwise UriManager receives the activity and the raw
				// uri.
				UriManager.getInstance().open(ywa, uri);
			}
		}
	}

	/**
	 * 登录接口。已登录时回调登录信息，未登录时跳转到登录页面。
	 */
	public static void login(WebView view, JSONObject jsonObject, JsCallback jscll) {
		if (null != view && view instanceof YxWebView) {
			YxWebviewActivity ywa = ((YxWebView) view).getActivity();
			JsResultLogin jsresult = null;
			// When logged in, the callback gets the login id at once. Otherwise the login page
			// opens and jscll is not called here.
			if (AppPreferences.isLoggedIn()) {
				jsresult = JsResultLogin.getJsResult(false, 0, "已登陆", AppPreferences.getUserinfoLoginId());
			} else {
				// 导登录页面
				String scheme = "che://login";
				UriManager.getInstance().open(ywa, scheme);
			}
			try {
				if (jsresult != null) {
					jscll.call(new Object[]{jsresult.getJsonObject()});
				}
			} catch (JsCallbackException e) {
				e.printStackTrace();
			}
		}
	}

	// 重载方法。
	public static int overloadMethod(WebView view, int msg) {
		return msg;
	}

	public static String overloadMethod(WebView view, String msg) {
		return msg;
	}

	/**
	 * java返回值解析。
	 */
	public static String passJson2Java(WebView view, JSONObject jsonobj) {
		String ret = null;
		// Only the first key the iterator yields is read, so {"a":"x"} gives "a: x". An empty
		// object, or a read error, returns null.
		Iterator<String> it = jsonobj.keys();
		if (it.hasNext()) {
			try {
				String key = it.next();
				ret = key + ": " + jsonobj.getString(key);
			} catch (JSONException e) {

			}
		}
		return ret;
	}

	/**
	 * 传递long类型。
	 */
	public static long passLongType(WebView view, long lg) {
		return lg;
	}

	public static void quit(WebView view) {
		AppLog.debug(TAG, "quit");
		YxApplication.getMainHandler().post(new QuitTask(view));
	}

	/**
	 * json方式返回。
	 */
	public static JSONObject retBackPassJson(WebView view, JSONObject jsonobj) {
		return jsonobj;
	}

	/**
	 * JAVA返回值，JavaBean
	 */
	public static List<JsTestBean> retJavaObject(WebView view) {
		// Builds the same one-item list on every call, whatever the page passes.
		JsTestBean bean1 = new JsTestBean();
		bean1.intField = 1;
		bean1.strField = "mine str";
		bean1.boolField = true;

		List<JsTestBean> retList = new ArrayList<JsTestBean>();
		retList.add(bean1);

		return retList;
	}

	/**
	 * 弹出从传入时间到现在的耗时（毫秒）。
	 */
	public static void testLossTime(WebView view, long curTime) {
		// curTime is taken as milliseconds since the epoch. The dialog shows the difference, for
		// example 1500 for a value taken 1.5 seconds earlier.
		alert(view, String.valueOf(System.currentTimeMillis() - curTime));
	}

	// 方法重载式调用toast, toast(msg)和toast(msg, length)两种重载。
	public static void toast(WebView view, String msg) {
		Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	// toast方法重载。
	public static void toast(WebView view, String msg, int length) {
		// length goes straight to Toast.makeText, so it has to be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		Toast.makeText(view.getContext(), msg, length).show();
	}

}
