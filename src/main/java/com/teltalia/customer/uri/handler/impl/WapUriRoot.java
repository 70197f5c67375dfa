/*
 * Binds HOST_WAP to the web view handling of WebUriRoot and adds nothing to the extras.
 */
package com.teltalia.customer.uri.handler.impl;

import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.WebUriRoot;

/**
 * che://wap?title=&url=: opens the url in the web view.
 */
public class WapUriRoot extends WebUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_WAP;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}
}
