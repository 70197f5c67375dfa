/*
 * Serves the chejian host through WebUriRoot; getUrl supplies the default page address, and
 * putExtras adds nothing.
 */
package com.teltalia.customer.uri.handler.impl;

import android.net.Uri;
import android.os.Bundle;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.WebUriRoot;
import com.yx.ikantu.net.ApiConstants;

/**
 * che://chejian?title=[&url=][&login=]: the vehicle inspection booking page in the web view;
 * without a url, the service's own chejian page for this uid.
 */
public class ChejianUriRoot extends WebUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_CHEJIAN;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}

	@Override
	protected String getUrl(String url) {
		// A link with a url parameter, even an empty url=, gets null here. Otherwise the address
		// ends in the stored uid, so uid 42 gives ENDUSER_URL + "chejian?uid=42".
		if (Uri.parse(url).getQueryParameter(UriConstants.PARAM_URL) != null) {
			return null;
		}
		return ApiConstants.ENDUSER_URL + "chejian?uid=" + AppPreferences.getUid();
	}
}
