/*
 * Sets the visibility of the activity's sort tab bar. Because setExpandTabVisibility posts it with
 * runOnUiThread, the view change always runs on the UI thread.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

class ExpandTabVisibilityRunnable implements Runnable {
    final SearchResultActivity activity;
    private final int visibility;

    ExpandTabVisibilityRunnable(final SearchResultActivity activity, final int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {

        // Only 0 hides the bar. 1, 20 and every other value make it visible.
        if (visibility == 1)
            activity.expandTabView.setVisibility(View.VISIBLE);
        else if (visibility == 0)
            activity.expandTabView.setVisibility(View.GONE);
        else if (visibility == 20) {
            activity.expandTabView.setVisibility(View.VISIBLE);
        } else {
            activity.expandTabView.setVisibility(View.VISIBLE);
        }
    }
}
