/*
 * Serves the insure host through WebUriRoot; only getUrl differs from the plain web link.
 */
package com.teltalia.customer.uri.handler.impl;

import android.net.Uri;
import android.os.Bundle;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.WebUriRoot;
import com.yx.ikantu.net.ApiConstants;

/**
 * che://insure?title=[&url=][&login=]: the insurance page in the web view; without a url, the
 * service's own insure page for this uid.
 */
public class InsureUriRoot extends WebUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_INSURE;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}

	@Override
	protected String getUrl(String url) {
		// Any url parameter, even url= with no value, gives null. Otherwise the address is built
		// from ENDUSER_URL and the stored uid, so uid 7 gives ENDUSER_URL + "insure?uid=7".
		if (Uri.parse(url).getQueryParameter(UriConstants.PARAM_URL) != null) {
			return null;
		}
		return ApiConstants.ENDUSER_URL + "insure?uid=" + AppPreferences.getUid();
	}
}
