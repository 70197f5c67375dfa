/*
 * Tracks the watched text in FragmentSearch and acts only after each change, since the two earlier
 * callbacks are empty. The clear button's visibility follows the text length: 0 hides it, and any
 * longer text shows it. Both branches check the hotword fragment for null first.
 */
package com.teltalia.customer.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final FragmentSearch fragment;
	SearchTextWatcher(FragmentSearch f) { fragment = f; }
	
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	public void afterTextChanged(Editable s) {
		// 监听输入框，输入文字后显示清除按钮，清空后隐藏
		int len = s.length();
		if(len == 0) {
			fragment.clearButton.setVisibility(View.GONE);
			if(null != fragment.hotwordFragment){
				fragment.hotwordFragment.isVisible();
			}
		} else {
			fragment.clearButton.setVisibility(View.VISIBLE);
			if(null != fragment.hotwordFragment){
				fragment.hotwordFragment.isVisible();
			}
		}	
	}
}
