/*
 * Empties the search box of FragmentSearch when clicked, leaving an empty string rather than null.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
	final FragmentSearch fragment;
	SearchClearListener(FragmentSearch f) { fragment = f; }
	
	@Override
	public void onClick(View v) {
		// 点击清除按钮后，清空搜索框的内容
		fragment.searchEdit.setText("");
	}

}
