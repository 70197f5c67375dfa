/*
 * Starts loading the next page when the list's last item shows, but only if the activity reports
 * more data and no refresh is already running, so loads are not stacked.
 */
package com.teltalia.customer.ui.search;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
		final SearchResultActivity activity;
		LoadMoreListener(SearchResultActivity r) { activity = r; }
		@Override
		public void onLastItemVisible() {
			if(activity.hasMore&&!activity.listView.isRefreshing()) {
				// 还有更多数据且当前未在刷新时，从底部继续加载
				activity.listView.onRefreshComplete();
				activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				activity.listView.setRefreshing(false);
			}
		}
	}
