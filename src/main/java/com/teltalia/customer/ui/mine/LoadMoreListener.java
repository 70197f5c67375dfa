/*
 * Starts loading the next page of favorites when the last list item becomes visible, but only
 * while the activity's loadMoreEnabled flag is set.
 */
package com.teltalia.customer.ui.mine;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yx.util.AppLog;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final MyFavoriteActivity activity;

    LoadMoreListener(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public void onLastItemVisible() {
        AppLog.debug(MyFavoriteActivity.TAG,
                "onLastItemVisible mHasMore=" + activity.loadMoreEnabled);

        if (activity.loadMoreEnabled) {
            // Skipping while a refresh is already running avoids starting a second load. The mode
            // is switched to PULL_FROM_END before setRefreshing, so the refresh runs from the end
            // of the list.
            if (!activity.pullToRefreshListView.isRefreshing()) {
                activity.pullToRefreshListView.onRefreshComplete();
                activity.pullToRefreshListView
                        .setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                activity.pullToRefreshListView.setRefreshing(false);
            }
        }
    }
}
