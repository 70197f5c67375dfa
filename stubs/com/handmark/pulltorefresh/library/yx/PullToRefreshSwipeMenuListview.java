// Stand-in for the pull-to-refresh swipe-menu list (PullToRefreshSwipeMenuListview) built on Android-PullToRefresh.
package com.handmark.pulltorefresh.library.yx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.d.a.g;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * A pull-to-refresh swipe-menu list. Row 0 of the inner list is its (empty) pull header, so item
 * clicks count rows from 1, while the swipe menu reports adapter positions.
 */
public class PullToRefreshSwipeMenuListview extends PullToRefreshAdapterViewBase<g> {

	public PullToRefreshSwipeMenuListview(Context context) {
		super(context);
	}

	public PullToRefreshSwipeMenuListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected g createRefreshableView(Context context, AttributeSet attrs) {
		g list = new g(context, attrs);
		View header = new View(context);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		list.addHeaderView(header, null, false);
		return list;
	}
}
