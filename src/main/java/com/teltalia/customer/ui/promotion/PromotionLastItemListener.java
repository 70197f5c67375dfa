/*
 * Starts loading the next page when the user scrolls to the bottom, without needing a pull
 * gesture. Nothing happens when there are no more pages or a refresh is already running, which
 * keeps requests from overlapping.
 */
package com.teltalia.customer.ui.promotion;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PromotionLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final FragmentPromotion fragment;

    PromotionLastItemListener(FragmentPromotion promotion) {
        fragment = promotion;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.hasMore && !fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
            // Switching to bottom-only mode makes the refresh below come from the end of the list.
            // The callback's setHasMore later restores BOTH or PULL_FROM_START.
            fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            // The false argument puts the list into its refreshing state without scrolling to show
            // the indicator.
            fragment.listView.setRefreshing(false);
        }
    }
}
