/*
 * Handles the keyboard action on the search result screen and reacts only to the search action id.
 */
package com.teltalia.customer.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.teltalia.customer.R;

/**
 * Keyboard search on the result screen: searches again for the typed words, from the first page,
 * titled with them as the home search does.
 * Empty input only shows a toast.
 */
class ActivityEditorActionListener implements TextView.OnEditorActionListener {
    final SearchResultActivity activity;

    ActivityEditorActionListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = textView.getText().toString().trim();
            // The keyboard and focus are dropped before the input is checked, so they close even
            // when the search is refused.
            activity.hideKeyboard();
            activity.searchEditText.clearFocus();
            if (text.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getText(R.string.search_no_input), Toast.LENGTH_SHORT).show();
            } else {
                // Both fields are set before getDataFromServer runs, so the new request and its
                // heading use the new words.
                activity.keywords = text;
                activity.title = text;
                activity.showLoading();
                activity.getDataFromServer(true);
            }
        }
        // Always false, so the action is not marked as handled and the editor's own default
        // handling may still run.
        return false;
    }
}
