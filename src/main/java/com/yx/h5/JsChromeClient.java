/*
 * The constructor reflects over the bridge class once, filling the lookup table and building the
 * script. onProgressChanged injects that script, and the page's calls then arrive as prompts.
 * onJsPrompt picks out the prompts tagged with the injected name, and call finds the method,
 * converts the arguments and returns the JSON reply that confirms the prompt.
 */
package com.yx.h5;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.yx.util.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import lib.js.bridge.JsCallback;

/**
 * Puts window.&lt;name&gt; into each page, with one function per name of the bridge class's public
 * static methods whose first parameter is the WebView. A call reaches onJsPrompt as
 * {"method":m,"types":t,"args":[..]} with the name as the prompt's default value, and is answered
 * {"code":200,"result":r}, or code 500 with the error text. The types string has one letter per
 * argument, picking the overload: S string, N number, B boolean, O object (JSONObject), F function
 * (a JsCallback; the page keeps the function in &lt;name&gt;.queue and sends its index).
 */
public class JsChromeClient extends WebChromeClient {
	private static final String TAG = "JsChromeClient";

	private final String injectedName;
	/**
	 * Keyed by name, underscore and type letters: a bridge method share(WebView, String, int) is
	 * stored as "share_SN".
	 */
	private final HashMap<String, Method> methods = new HashMap<String, Method>();
	private final String script;
	/**
	 * Set once the script is sent and cleared while a page is at 25% or less, so each page load
	 * gets the script once.
	 */
	private boolean injected = false;

	public JsChromeClient(String injectedName, Class<?> bridgeClass) {
		this.injectedName = injectedName;
		StringBuilder functions = new StringBuilder();
		for (Method method : bridgeClass.getMethods()) {
			Class<?>[] params = method.getParameterTypes();
			if (!Modifier.isStatic(method.getModifiers()) || params.length == 0 || params[0] != WebView.class) {
				continue;
			}
			StringBuilder types = new StringBuilder();
			for (int i = 1; i < params.length; i++) {
				types.append(typeOf(params[i]));
			}
			String name = method.getName();
			// Overloads share one JavaScript function, and the type letters sent at call time
			// choose between them.
			if (functions.indexOf("b." + name + "=") < 0) {
				functions.append("b.").append(name).append("=function(){return b.call('").append(name)
						.append("',arguments);};");
			}
			// Two overloads with the same letters, such as int and long both giving N, share a
			// key, and the one put last replaces the other.
			methods.put(name + "_" + types, method);
		}
		// Example: share("a", 3, fn) with an empty queue sends types "SNF" and args ["a",3,0];
		// null or undefined goes as S with the value null.
		script = "(function(w){var n='" + injectedName + "';if(w[n]&&w[n].__jsc)return;"
				+ "var b={__jsc:true,queue:[],"
				+ "callback:function(i,a){var f=b.queue[i];if(f)f.apply(null,a||[]);},"
				+ "call:function(m,a){var t='',v=[];for(var i=0;i<a.length;i++){var x=a[i],k=typeof x;"
				+ "if(k=='function'){t+='F';v.push(b.queue.push(x)-1);}"
				+ "else if(k=='number'){t+='N';v.push(x);}else if(k=='boolean'){t+='B';v.push(x);}"
				+ "else if(k=='object'&&x!==null){t+='O';v.push(x);}else{t+='S';v.push(x==null?null:String(x));}}"
				+ "var r=JSON.parse(prompt(JSON.stringify({method:m,types:t,args:v}),n));"
				+ "if(r.code!=200)throw new Error(r.result);return r.result;}};"
				+ functions + "w[n]=b;})(window);";
	}

	private static char typeOf(Class<?> type) {
		if (type == String.class) {
			return 'S';
		} else if (type == int.class || type == long.class || type == double.class) {
			return 'N';
		} else if (type == boolean.class) {
			return 'B';
		} else if (type == JSONObject.class) {
			return 'O';
		} else if (type == JsCallback.class) {
			return 'F';
		}
		// Parameter types with no letter yield '?', which the page never sends, so such methods
		// are never matched.
		return '?';
	}

	/**
	 * Injects once a new page has started to load; the script leaves an object already there.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress <= 25) {
			injected = false;
		} else if (!injected) {
			view.loadUrl("javascript:" + script);
			injected = true;
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// Prompts with any other default value go to the normal prompt handling.
		if (!injectedName.equals(defaultValue)) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		// The page's prompt() returns this JSON text, which the script parses into a return value
		// or an Error.
		result.confirm(call(view, message));
		return true;
	}

	/**
	 * Runs one call from the page and returns the answer's JSON text.
	 */
	public String call(WebView view, String message) {
		try {
			JSONObject request = new JSONObject(message);
			// A missing method or types field throws JSONException, which is caught below and
			// answered with 500.
			String key = request.getString("method") + "_" + request.getString("types");
			Method method = methods.get(key);
			if (method == null) {
				return answer(500, "no method " + key);
			}
			JSONArray args = request.getJSONArray("args");
			Class<?>[] params = method.getParameterTypes();
			Object[] values = new Object[params.length];
			// The WebView always fills the first parameter, and the page's args fill the rest in
			// order, so args index i - 1 feeds parameter i.
			values[0] = view;
			for (int i = 1; i < params.length; i++) {
				values[i] = argument(view, params[i], args, i - 1);
			}
			// Static methods are invoked with a null target; a void method returns null, which is
			// answered as result null.
			return answer(200, method.invoke(null, values));
		} catch (InvocationTargetException e) {
			// The cause is reported instead of the wrapper, so the page sees the bridge method's
			// own exception.
			AppLog.e(TAG, "call " + message + ": " + e.getCause());
			return answer(500, String.valueOf(e.getCause()));
		} catch (Exception e) {
			AppLog.e(TAG, "call " + message + ": " + e);
			return answer(500, String.valueOf(e));
		}
	}

	private Object argument(WebView view, Class<?> type, JSONArray args, int i) throws Exception {
		if (type == String.class) {
			// A JSON null stays null instead of becoming text.
			return args.isNull(i) ? null : args.getString(i);
		} else if (type == int.class) {
			// getInt cuts off a fractional part, so 2.7 arrives as 2.
			return args.getInt(i);
		} else if (type == long.class) {
			return args.getLong(i);
		} else if (type == double.class) {
			return args.getDouble(i);
		} else if (type == boolean.class) {
			return args.getBoolean(i);
		} else if (type == JSONObject.class) {
			return args.optJSONObject(i);
		}
		// Every other type, F included, is built as a JsCallback from the integer queue index the
		// page sent.
		return new JsCallback(view, injectedName, args.getInt(i));
	}

	private static String answer(int code, Object result) {
		// A JSONObject already prints as JSON; anything else goes through Gson, so "ok" is
		// answered as {"code":200,"result":"ok"}.
		String json = result instanceof JSONObject ? result.toString() : new Gson().toJson(result);
		return "{\"code\":" + code + ",\"result\":" + json + "}";
	}
}
