/*
 * Ties the login host to the login activity by returning two constants; putExtras ignores the url
 * and puts nothing into the extras.
 */
package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://login: opens the login screen.
 */
public class LoginUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_LOGIN;
	}

	@Override
	public Class<? extends Activity> getActivityClass() {
		return UriConstants.LOGIN_ACTIVITY;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}
}
