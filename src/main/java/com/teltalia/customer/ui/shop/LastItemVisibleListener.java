package com.teltalia.customer.ui.shop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yx.util.AppLog;

/**
 * listview最后一条可视
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ShopCommentActivity activity;

	LastItemVisibleListener(ShopCommentActivity shopCommentActivity) {
		this.activity = shopCommentActivity;
	}

	@Override
	public void onLastItemVisible() {

		AppLog.debug("ShopCommentActivity", "onLastItemVisible mHasMore=" + activity.hasMore);
		// Acts only while hasMore is true, so reaching the end of the last page starts nothing.
		// PULL_FROM_END makes setRefreshing load the next page; onLoadFinished sets the mode back.
		if (activity.hasMore) {
			if (!activity.refreshListView.isRefreshing()) {
				activity.refreshListView.onRefreshComplete();
				activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				activity.refreshListView.setRefreshing(false);
			}
		}
	}
}
