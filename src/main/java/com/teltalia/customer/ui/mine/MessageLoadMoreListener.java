/*
 * When the list's last item becomes visible and the activity's loadMoreEnabled flag is set,
 * switches the pull-to-refresh list to pull-from-end mode and starts its refreshing state.
 */
package com.teltalia.customer.ui.mine;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yx.util.AppLog;

class MessageLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	
	 final MyMessageActivity activity;

	    MessageLoadMoreListener(MyMessageActivity activity) {
		
	        this.activity = activity;
	    }
	@Override
	public void onLastItemVisible() {
		AppLog.d("MyMessageActivity", "onLastItemVisible mHasMore="+this.activity.loadMoreEnabled);
		if (this.activity.loadMoreEnabled) {
			// Skipped while a refresh is running, so reaching the bottom again does not start a
			// second refresh.
			if(!this.activity.pullToRefreshListView.isRefreshing()){
				this.activity.pullToRefreshListView.onRefreshComplete();
				this.activity.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				this.activity.pullToRefreshListView.setRefreshing(false);
			}
		}
	}

}
