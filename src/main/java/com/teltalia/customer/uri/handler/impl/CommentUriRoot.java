package com.teltalia.customer.uri.handler.impl;

import android.app.Activity;
import android.os.Bundle;

import com.teltalia.customer.uri.UriConstants;
import com.teltalia.customer.uri.handler.BaseUriRoot;

/**
 * che://comment?title=&companyid=: the shop's comments; the query is passed on as it is.
 */
public class CommentUriRoot extends BaseUriRoot {

	@Override
	public String getHost() {
		return UriConstants.HOST_COMMENT;
	}

	@Override
	public Class<? extends Activity> getActivityClass() {
		return UriConstants.COMMENT_ACTIVITY;
	}

	@Override
	protected void putExtras(String url, Bundle extras) {
	}
}
