/*
 * Runnable that, when run, calls finishAffinity on the JsInterface's activity field, and does
 * nothing while that field is null.
 */
package com.yx.h5;

/**
 * Quits the app: closes the page's screen and every screen of the app below it.
 */
class QuitJsTask implements Runnable {
	private final JsInterface jsInterface;

	QuitJsTask(JsInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		if (jsInterface.activity != null) {
			jsInterface.activity.finishAffinity();
		}
	}
}
