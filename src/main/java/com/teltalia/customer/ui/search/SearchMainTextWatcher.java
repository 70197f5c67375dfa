/*
 * Listens to the main search screen's field and, after each edit, shows or hides
 * activity.clearButton.
 */
package com.teltalia.customer.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search field has text.
 */
class SearchMainTextWatcher implements TextWatcher {
	final SearchMainActivity activity;

	SearchMainTextWatcher(SearchMainActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// This runs after every change, so pasting text or calling setText updates the button too;
		// an empty field gives GONE.
		activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
