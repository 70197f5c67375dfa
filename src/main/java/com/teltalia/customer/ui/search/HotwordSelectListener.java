package com.teltalia.customer.ui.search;

/**
 * Receives the chosen keyword and the search type for it. An implementation may ignore both.
 */
public interface HotwordSelectListener {
	void onItemSelected(String keyword, int type); // type is the search type
}
