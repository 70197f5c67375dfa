/*
 * When the last row shows and the activity's loadMoreEnabled flag is set, switches its
 * pull-to-refresh listView to pull-from-end mode and starts refreshing there, unless a refresh is
 * already running.
 */
package com.teltalia.customer.ui.mine;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yx.util.AppLog;

class OrderLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	
	 final MyOrderActivity activity;

	    OrderLoadMoreListener(MyOrderActivity activity) {
		
	        this.activity = activity;
	    }
	@Override
	public void onLastItemVisible() {
		AppLog.d(MyOrderActivity.TAG, "onLastItemVisible mHasMore="+this.activity.loadMoreEnabled);
		if (this.activity.loadMoreEnabled) {
			if(!this.activity.listView.isRefreshing()){
				this.activity.listView.onRefreshComplete();
				this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				this.activity.listView.setRefreshing(false);
			}
		}
	}

}
