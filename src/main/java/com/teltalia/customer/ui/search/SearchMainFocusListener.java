/*
 * Logs every focus change of the watched view. Only on gaining focus does it show the hotword
 * panel, passing a null bundle; losing focus changes no panel.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

import com.teltalia.customer.R;
import com.yx.util.AppLog;

class SearchMainFocusListener implements View.OnFocusChangeListener {
	final SearchMainActivity activity;
	SearchMainFocusListener(SearchMainActivity s) { activity = s; }
	@Override public void onFocusChange(View view, boolean hasFocus) {
		AppLog.d("FragmentSearch", " ++++onFocusChange ++" + hasFocus);
		// 搜索框获取焦点时切换到热词面板
		if(hasFocus) {
			activity.switchFragment(R.id.search_hotword, null);
		}
	}
}
