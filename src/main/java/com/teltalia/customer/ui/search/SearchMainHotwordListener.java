package com.teltalia.customer.ui.search;

/**
 * Hotword picks on the main screen have no effect. onItemSelected is empty.
 */
class SearchMainHotwordListener implements HotwordSelectListener {
	final SearchMainActivity activity;
	SearchMainHotwordListener(SearchMainActivity s) { activity = s; }
	@Override public void onItemSelected(String keyword, int type) {
	}
}
