/*
 * Routes map links to UriConstants.MAP_ACTIVITY and copies one extra under a second key on the
 * way.
 */
package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://map?title=&location=lat,lng&text=: one place on the map. The map reads the link's text as
 * "description".
 */
public class MapUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_MAP;
	}

	@Override
	public Class<? extends Activity> getActivityClass() {
		return UriConstants.MAP_ACTIVITY;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
		// An explicit description wins: with text=Gate and description=Exit, the description stays
		// Exit. With only text=Gate, description becomes Gate, and text stays in the bundle too.
		if (extras.containsKey("text") && !extras.containsKey("description")) {
			extras.putString("description", extras.getString("text"));
		}
	}
}
