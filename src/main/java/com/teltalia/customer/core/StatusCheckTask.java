/*
 * Timer task that, on each tick of the timer thread, posts a BadgePollRequest to the main-thread
 * Handler, so the poll starts on the main thread.
 */
package com.teltalia.customer.core;

import android.os.Handler;

import com.teltalia.customer.YxApplication;

class StatusCheckTask extends NamedTimerTask {

	final StatusChecker owner;

	StatusCheckTask(StatusChecker owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void execute() {
		// Null if YxApplication.onCreate has not run.
		Handler mainHandler = YxApplication.getMainHandler();
		mainHandler.post(new BadgePollRequest(this));
	}

}
