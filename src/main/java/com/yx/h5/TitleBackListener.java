/*
 * Click listener that sends every click to the activity's onBackPressed, so the title button and
 * the device back key take one path.
 */
package com.yx.h5;

import android.view.View;

/**
 * The title bar's back acts as the back key: back in the page history, else closes the screen.
 */
class TitleBackListener implements View.OnClickListener {
	private final YxWebviewActivity activity;

	TitleBackListener(YxWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
