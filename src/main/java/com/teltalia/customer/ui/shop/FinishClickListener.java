/*
 * Click handler that finishes ShopCommentActivity; the activity uses it as the title bar's back
 * action.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ShopCommentActivity activity;

	FinishClickListener(ShopCommentActivity shopCommentActivity) {
		this.activity = shopCommentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
