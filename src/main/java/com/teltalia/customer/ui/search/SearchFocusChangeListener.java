/*
 * Logs each focus change of the activity's search box with the new focus state. It changes nothing
 * else.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

import com.yx.util.AppLog;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchResultActivity activity;

    SearchFocusChangeListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppLog.d("FragmentSearch", " ++++onFocusChange ++" + hasFocus);
    }
}
