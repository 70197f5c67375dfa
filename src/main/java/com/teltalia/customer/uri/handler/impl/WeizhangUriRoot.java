/*
 * Routes weizhang links to UriConstants.WEIZHANG_ACTIVITY under HOST_WEIZHANG; query values such
 * as login and title are left as they are, since putExtras adds nothing.
 */
package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://weizhang[?login=true&title=]: the traffic-violation lookup.
 */
public class WeizhangUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_WEIZHANG;
	}

	@Override
	public Class<? extends Activity> getActivityClass() {
		return UriConstants.WEIZHANG_ACTIVITY;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}
}
