/*
 * Forwards the adapter's delete and report requests to ShopCommentActivity, which shows a
 * confirmation dialog before sending any request.
 */
package com.teltalia.customer.ui.shop;

import com.teltalia.customer.db.Comments;

class CommentActionRouter implements CommentActionListener {
	final ShopCommentActivity activity;

	CommentActionRouter(ShopCommentActivity shopCommentActivity) {
		this.activity = shopCommentActivity;
	}

	@Override
	public void onDelete(final Comments comments) {
		activity.showDeleteConfirm(comments);
	}

	@Override
	public void onReport(final Comments comments) {
		activity.showReportConfirm(comments);
	}
}
