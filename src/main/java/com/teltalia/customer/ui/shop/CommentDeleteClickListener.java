/*
 * Binds a row position when it is created and, on click, hands that row's comment to the adapter's
 * action listener; nothing happens while no listener is set.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

/**
 * Asks to delete the comment at the bound position.
 */
class CommentDeleteClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final int position;

	CommentDeleteClickListener(CommentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDelete(adapter.getComment(position));
		}
	}
}
