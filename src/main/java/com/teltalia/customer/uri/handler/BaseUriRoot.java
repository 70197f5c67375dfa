/*
 * Base for per-host link handlers. open builds an intent for getActivityClass, copies every query
 * parameter into it as a decoded string extra, and then lets the subclass putExtras add or
 * overwrite values. It then starts that intent, or the login screen when no user is logged in and
 * the link's login parameter parses as true. The static helpers return null when parsing fails.
 * Subclasses supply getHost, getActivityClass and putExtras.
 */
package com.teltalia.customer.uri.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.uri.UriConstants;
import com.yx.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

public abstract class BaseUriRoot {

	private boolean needsLogin(Intent intent) {
		boolean needsLogin = false;
		// A logged-in user is never redirected, whatever the link asks for.
		if (!AppPreferences.isLoggedIn()) {
			if (intent.hasExtra(UriConstants.PARAM_LOGIN)) {
				String loginOptional = intent.getStringExtra(UriConstants.PARAM_LOGIN);
				try {
					// parseBoolean does not throw: it is true only for "true" in any case, so "1",
					// "yes" or a null value all give false.
					needsLogin = Boolean.parseBoolean(loginOptional);
				} catch (Exception e) {
					AppLog.e("BaseUriRoot," + "exception;" + e);
				}
			}
		}
		return needsLogin;
	}

	private void logExtras(Intent intent) {
		if (intent == null) return;
		Bundle bundle = intent.getExtras();
		if (bundle == null) return;
		Set<String> keys = bundle.keySet();
		for (String key : keys) {
			AppLog.d("BaseUriRoot", bundle.getString(key));
		}
	}

	public static String parseHost(String url) {
		String host = null;
		try {
			// A null or unparsable url lands in the catch, and the method returns null.
			host = Uri.parse(url).getHost();
		} catch (Exception e) {
			AppLog.e("error:" + e);
		}
		return host;
	}

	public static String parseScheme(String url) {
		String scheme = null;
		try {
			scheme = Uri.parse(url).getScheme();
		} catch (Exception e) {
			AppLog.e("error:" + e);
		}
		return scheme;
	}

	public static boolean isAppUri(String url) {
		String scheme = parseScheme(url);
		// A null scheme gives false, because equalsIgnoreCase(null) is false.
		return UriConstants.SCHEME_APP.equalsIgnoreCase(scheme);
	}

	public abstract String getHost();

	public final void open(Activity activity, String url) {
		// The versions of buildIntent here and in WebUriRoot never return null, so the else branch
		// only matters for other overrides.
		Intent intent = buildIntent(activity, url);
		if (intent != null) {
			logExtras(intent);
			if (needsLogin(intent)) {
				activity.startActivity(new Intent(activity, UriConstants.LOGIN_ACTIVITY));
			} else {
				activity.startActivity(intent);
			}
		} else {
			AppLog.e("BaseUriRoot", "startActivity, intent == null. url:" + url);
		}
	}

	protected abstract void putExtras(String url, Bundle extras);

	public boolean handles(String url) {
		// Unlike UriManager's exact map lookup, this ignores case, and a link with no host gives
		// false.
		return getHost().equalsIgnoreCase(parseHost(url));
	}

	public Intent buildIntent(Activity activity, String url) {
		Intent intent = new Intent(activity, getActivityClass());
		Bundle extras = new Bundle();
		try {
			Uri uri = Uri.parse(url);
			Set<String> queryParamNames = uri.getQueryParameterNames();
			if (queryParamNames != null) {
				for (String name : queryParamNames) {
					// getQueryParameter already decodes once, so decodeParam decodes a second
					// time: "%2541" becomes "%41" and then "A".
					String rawValue = uri.getQueryParameter(name);
					extras.putString(name, decodeParam(rawValue));
				}
			}
		} catch (Exception e) {
			AppLog.e("error:" + e);
		}
		// putExtras runs after the query copy, so a subclass value replaces a query value with the
		// same key; it runs even if parsing failed part-way.
		putExtras(url, extras);
		intent.putExtras(extras);
		return intent;
	}

	public abstract Class<? extends Activity> getActivityClass();

	protected String decodeParam(String string) {
		try {
			// A stray '%' makes URLDecoder throw IllegalArgumentException, which this catch does
			// not take; buildIntent's catch does, ending the copy loop.
			string = URLDecoder.decode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			AppLog.e("BaseUriRoot", "getDecodeString:" + e);
		}
		return string;
	}

	public String getScheme() {
		return scheme;
	}

	public Set<String> getQueryNames(String url) {
		Set<String> queryNames = null;
		try {
			// Returns null if parsing throws.
			queryNames = Uri.parse(url).getQueryParameterNames();
		} catch (Exception e) {
			AppLog.e("error:" + e);
		}
		return queryNames;
	}

	public static final String scheme = "che";
}
