/*
 * Click handler for one row of CommentListAdapter. It is created with the row's position and
 * passes that row's comment to the adapter's listener.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

/**
 * Reports the comment at the bound position; it removes nothing itself.
 */
class CommentReportClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final int position;

	CommentReportClickListener(CommentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the click does nothing.
		if (adapter.listener != null) {
			// The delete button triggers onReport, not a removal.
			adapter.listener.onReport(adapter.getComment(position));
		}
	}
}
