/*
 * A Runnable that calls the page's function once with param as its only argument; a
 * JsCallbackException is printed and otherwise dropped.
 */
package com.yx.h5;

import lib.js.bridge.JsCallback;
import lib.js.bridge.JsCallbackException;

/**
 * Answers the page's callback with the given parameter.
 */
class DelayedJsCallback implements Runnable {
	private final JsCallback callback;
	private final String param;

	DelayedJsCallback(JsCallback callback, String param) {
		this.callback = callback;
		this.param = param;
	}

	@Override
	public void run() {
		try {
			callback.call(new Object[]{param});
		} catch (JsCallbackException e) {
			e.printStackTrace();
		}
	}
}
