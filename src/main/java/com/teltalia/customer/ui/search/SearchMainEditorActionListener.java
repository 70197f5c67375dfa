/*
 * Handles the keyboard's search action in SearchMainActivity. It drops focus from the search box,
 * packs the stored search type and the trimmed box text into a bundle, and switches to the result
 * panel; other actions do nothing.
 */
package com.teltalia.customer.ui.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.util.PreferencesManager;

class SearchMainEditorActionListener implements TextView.OnEditorActionListener {
	final SearchMainActivity activity;
	SearchMainEditorActionListener(SearchMainActivity a) { activity = a; }
	@Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.searchEdit.clearFocus();
			// 点击了键盘上的搜索键，切换到搜索结果面板
			Bundle bundle = new Bundle();

			boolean leftTabSelected=PreferencesManager.getInstance().getPreferences().getBoolean("left", true);
			if(leftTabSelected){
			}
			bundle.putInt(SearchTabPrefs.EXTRA_SEARCH_TYPE, SearchTabPrefs.getSearchType());
			bundle.putString(SearchTabPrefs.EXTRA_KEYWORDS, activity.searchEdit.getText().toString().trim());
			activity.switchFragment(R.id.search_result, bundle);
		}
		// Returning false leaves the action unconsumed, so the system's default handling still
		// runs.
		return false;
	}
}
