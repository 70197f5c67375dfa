/*
 * Routes search links to UriConstants.SEARCH_ACTIVITY and retypes the searchbar extra before the
 * screen starts.
 */
package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://search?title=&keywords=&category=&order=&p=&searchtype=&searchbar=: the search results.
 */
public class SearchUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_SEARCH;
	}

	@Override
	public Class<? extends Activity> getActivityClass() {
		return UriConstants.SEARCH_ACTIVITY;
	}

	/**
	 * The result screen reads "searchbar" as a boolean.
	 */
	@Override
	protected void putExtras(String url, Bundle extras) {
		if (extras.containsKey("searchbar")) {
			// Only "true", in any letter case, gives true; "1", "yes" or an empty value give
			// false. The string under that key is replaced by the boolean.
			extras.putBoolean("searchbar", Boolean.parseBoolean(extras.getString("searchbar")));
		}
	}
}
