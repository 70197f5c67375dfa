/*
 * Handler for the delete dialog's cancel button; its onClick is empty, so the comment stays.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
	final ShopCommentActivity activity;

	DeleteCancelListener(ShopCommentActivity shopCommentActivity) {
		this.activity = shopCommentActivity;
	}

	@Override
	public void onClick(View v) {
	}
}
