package com.teltalia.customer.ui.search;

import android.os.Bundle;

import com.teltalia.customer.R;

/**
 * A hotword pick on the main screen shows the result panel for that word and type, as the
 * keyboard's search action does, leaving the box without focus so that the next tap brings the
 * hotwords back.
 */
class SearchMainHotwordListener implements HotwordSelectListener {
	final SearchMainActivity activity;
	SearchMainHotwordListener(SearchMainActivity s) { activity = s; }
	@Override public void onItemSelected(String keyword, int type) {
		activity.searchEdit.clearFocus();
		Bundle bundle = new Bundle();
		bundle.putInt(SearchTabPrefs.EXTRA_SEARCH_TYPE, type);
		bundle.putString(SearchTabPrefs.EXTRA_KEYWORDS, keyword);
		activity.switchFragment(R.id.search_result, bundle);
	}
}
