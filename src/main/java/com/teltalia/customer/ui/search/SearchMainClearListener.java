/*
 * Empties the search box of SearchMainActivity when clicked, setting it to an empty string.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

class SearchMainClearListener implements View.OnClickListener {
	final SearchMainActivity activity;
	SearchMainClearListener(SearchMainActivity s) { activity = s; }
	
	@Override
	public void onClick(View v) {
		// 点击清除按钮后，清空搜索框的内容
		activity.searchEdit.setText("");
	}

}
