/*
 * Runnable that StatusCheckTask posts to the main thread. It sends the last saved badge version in
 * a poll through ApiClient, and BadgePollCallback takes the parsed reply.
 */
package com.teltalia.customer.core;

import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.BadgePollDataRsp;

class BadgePollRequest implements Runnable {

	final StatusCheckTask task;

	BadgePollRequest(StatusCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		String version = AppPreferences.getBadgePollVersion();
		ApiClient.getInstance().pollBadge(version, new BadgePollCallback(this, BadgePollDataRsp.class));
	}

}
