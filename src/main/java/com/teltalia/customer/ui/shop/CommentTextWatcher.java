/*
 * Keeps ShopCommentActivity's submit button enabled only while the comment field is non-empty,
 * checking after every edit.
 */
package com.teltalia.customer.ui.shop;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button while the comment has text.
 */
class CommentTextWatcher implements TextWatcher {
	final ShopCommentActivity activity;

	CommentTextWatcher(ShopCommentActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Any text counts, a lone space included, since only the length is tested.
		activity.submitButton.setEnabled(s.length() > 0);
	}
}
