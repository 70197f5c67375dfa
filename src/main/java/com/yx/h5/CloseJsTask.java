/*
 * A Runnable, so closing can be posted to run later; nothing happens when jsInterface.activity is
 * null.
 */
package com.yx.h5;

/**
 * Closes the page's screen.
 */
class CloseJsTask implements Runnable {
	private final JsInterface jsInterface;

	CloseJsTask(JsInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		if (jsInterface.activity != null) {
			jsInterface.activity.finish();
		}
	}
}
