/*
 * Ties the buy host to the buy activity: getHost and getActivityClass only return constants, and
 * putExtras adds nothing, so the url itself is never read here.
 */
package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://buy?title=&orderid=&name=&price=&desc=: the query is passed on as it is.
 */
public class BuyUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_BUY;
	}

	@Override
	public Class<? extends Activity> getActivityClass() {
		return UriConstants.BUY_ACTIVITY;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}
}
