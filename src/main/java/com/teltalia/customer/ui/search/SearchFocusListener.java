/*
 * Reacts to focus changes of a view in FragmentSearch by logging the new state under the
 * FragmentSearch tag; both branches first check that the hotword fragment exists.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

import com.yx.util.AppLog;

class SearchFocusListener implements View.OnFocusChangeListener {
	final FragmentSearch fragment;
	SearchFocusListener(FragmentSearch f) { fragment = f; }
	@Override public void onFocusChange(View view, boolean hasFocus) {
		AppLog.d("FragmentSearch", " ++++onFocusChange ++" + hasFocus);
		if(hasFocus) {
			if(null != fragment.hotwordFragment){
				fragment.hotwordFragment.isVisible();
			}
		} else {
			if(null != fragment.hotwordFragment){
				fragment.hotwordFragment.isVisible();
			}
		}	
	}
}
