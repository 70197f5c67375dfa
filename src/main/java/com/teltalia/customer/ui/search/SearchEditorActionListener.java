/*
 * Runs a search from the search screen's input box when the keyboard's search action is pressed.
 * Empty input clears focus, hides the keyboard and shows a toast. Other input opens the results
 * screen through SearchTabPrefs, passing the typed text in two argument positions along with the
 * stored search type.
 */
package com.teltalia.customer.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.teltalia.customer.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FragmentSearch fragment;

    SearchEditorActionListener(final FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is handled. Every other action falls through to return false.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:

                if (fragment.searchEdit.getText().toString().isEmpty()) {
                    fragment.searchEdit.clearFocus();
                    fragment.hideSoftInput();
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getText(R.string.search_no_input), Toast.LENGTH_SHORT).show();
                } else {
                    fragment.searchEdit.clearFocus();
                    fragment.hideSoftInput();
                    String title = textView.getText().toString();
                    SearchTabPrefs.startSearchResultActivity(fragment.getActivity(), title, null, String.valueOf(SearchTabPrefs.getSearchType()), title, null, null, null, null, true);
                }
                // Returning false reports the action as unhandled, so the default handling by the
                // text view still runs.
                return false;

        }
        return false;
    }
}
