/*
 * When the last row becomes visible and more pages remain, resets the list's refresh state,
 * switches it to pull-from-end mode and starts a refresh from that end without scrolling.
 */
package com.teltalia.customer.ui.coupons;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LastItemVisibleListener implements OnLastItemVisibleListener {
    final FragmentCoupons fragment;

    LastItemVisibleListener(FragmentCoupons fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Skipped while a refresh is already running, so a second request is not started on top of
        // one in progress.
        if (fragment.hasMore && !fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
            fragment.listView.setMode(Mode.PULL_FROM_END);
            fragment.listView.setRefreshing(false);
        }
    }
}
