// Stand-in for the pull-to-refresh swipe-menu list (PullToRefreshSwipeMenuListview) built on Android-PullToRefresh.
package com.handmark.pulltorefresh.library.yx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * A pull-to-refresh swipe-menu list. Row 0 of the inner list is its (empty) pull header, so item
 * clicks count rows from 1, while the swipe menu reports adapter positions.
 */
public class PullToRefreshSwipeMenuListview extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

	public PullToRefreshSwipeMenuListview(Context context) {
		super(context);
	}

	public PullToRefreshSwipeMenuListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
		SwipeMenuListView list = new SwipeMenuListView(context, attrs);
		View header = new View(context);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		list.addHeaderView(header, null, false);
		return list;
	}
}
