/*
 * Confirm-button handler for the delete dialog; it keeps the chosen comment and asks the activity
 * to hide it and send the delete request.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

import com.teltalia.customer.db.Comments;

class DeleteConfirmListener implements View.OnClickListener {
	final ShopCommentActivity activity;
	private final Comments comments;

	DeleteConfirmListener(ShopCommentActivity shopCommentActivity, Comments comments) {
		this.activity = shopCommentActivity;
		this.comments = comments;
	}

	@Override
	public void onClick(View v) {

		activity.deleteComment(comments);
	}
}
