package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://call?phone=: opens the phone dialer with the number.
 */
public class CallUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_CALL;
	}

	/**
	 * No screen of the app: buildIntent targets the dialer.
	 */
	@Override
	public Class<? extends Activity> getActivityClass() {
		return null;
	}

	@Override
	public Intent buildIntent(Activity activity, String url) {
		Bundle extras = new Bundle();
		putExtras(url, extras);
		// The decoded number is encoded again for the tel: address. For example, phone=%2B86%20123
		// gives the extra phone "+86 123" and the data tel:%2B86%20123.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(extras.getString(UriConstants.PARAM_PHONE))));
		intent.putExtras(extras);
		return intent;
	}

	/**
	 * The phone is decoded once, without turning '+' into a space.
	 */
	@Override
	protected void putExtras(String url, Bundle extras) {
		String query = Uri.parse(url).getEncodedQuery();
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			// A pair needs a non-empty key before '=', so "phone" alone or "=123" is skipped; a
			// repeated key keeps its last value.
			if (eq > 0) {
				extras.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
	}
}
