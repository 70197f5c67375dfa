/*
 * Confirm-button handler for the report dialog; it keeps the chosen comment and asks the activity
 * to send a report request for that comment's id.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

import com.teltalia.customer.db.Comments;

class ReportConfirmListener implements View.OnClickListener {
	final ShopCommentActivity activity;
	private final Comments comments;

	ReportConfirmListener(ShopCommentActivity shopCommentActivity, Comments comments) {
		this.activity = shopCommentActivity;
		this.comments = comments;
	}

	@Override
	public void onClick(View v) {

		activity.reportComment(comments);
	}
}
