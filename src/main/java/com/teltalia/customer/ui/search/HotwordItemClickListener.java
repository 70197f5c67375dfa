/*
 * Sends the tapped hotword, looked up by position in the fragment's hotwords list, together with
 * the stored search type, to the fragment's listener when one is set.
 */
package com.teltalia.customer.ui.search;

import android.view.View;
import android.widget.AdapterView;

class HotwordItemClickListener implements AdapterView.OnItemClickListener {
	final SearchHotwordFragment fragment;
	HotwordItemClickListener(SearchHotwordFragment f) { fragment = f; }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int searchType = SearchTabPrefs.getSearchType();
		if (fragment.listener != null) {
			fragment.listener.onItemSelected(fragment.hotwords.get(position).getHotwords(), searchType);
		}
	}

}
