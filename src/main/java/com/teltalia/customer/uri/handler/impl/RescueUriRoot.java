package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://rescue?title=&phone=: the rescue map.
 */
public class RescueUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_RESCUE;
	}

	@Override
	public Class<? extends Activity> getActivityClass() {
		return UriConstants.RESCUE_ACTIVITY;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}

	/**
	 * Turns a web address into a che://wap link that opens it in the web view, titled title when
	 * given. Values are escaped twice because BaseUriRoot.buildIntent decodes them twice, so the
	 * page address arrives unchanged.
	 */
	public static String toAppUrl(String title, String url) {
		// A null address gives null; a null title is simply left out of the link.
		if (url == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(UriConstants.SCHEME_APP).append("://")
				.append(UriConstants.HOST_WAP).append('?');
		if (title != null) {
			// Example: the title "A B" becomes A%20B after one encoding and A%2520B after the
			// second.
			builder.append(UriConstants.PARAM_TITLE).append('=').append(Uri.encode(Uri.encode(title))).append('&');
		}
		builder.append(UriConstants.PARAM_URL).append('=').append(Uri.encode(Uri.encode(url)));
		return builder.toString();
	}
}
