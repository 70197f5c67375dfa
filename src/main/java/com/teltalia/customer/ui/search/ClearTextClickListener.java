/*
 * Empties the activity's search box when the clear button is tapped, so the box shows its hint
 * again.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    ClearTextClickListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
