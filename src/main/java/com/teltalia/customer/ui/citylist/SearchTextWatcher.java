/*
 * Text watcher for the city search field that ignores the before and during callbacks and only
 * logs the text once an edit is finished.
 */
package com.teltalia.customer.ui.citylist;

import android.text.Editable;
import android.text.TextWatcher;

import com.yx.util.AppLog;

/**
 * Watches the city search field; the search itself runs from the keyboard action.
 */
class SearchTextWatcher implements TextWatcher {

	final CitySearchActivity activity;

	SearchTextWatcher(CitySearchActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Every edit is logged, deletions down to an empty field included; nothing is filtered or
		// requested from here.
		AppLog.d("AmapCitySearchActivity", "search text=" + s);
	}
}
