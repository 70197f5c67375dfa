// Stand-in for Android-PullToRefresh's PullToRefreshAdapterViewBase: the list members shared by its list views.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh list. The last-item listener is told each time the list's last row comes into
 * view (after a layout or a scroll).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
		implements AbsListView.OnScrollListener {

	private OnLastItemVisibleListener onLastItemVisibleListener;
	private boolean lastItemVisible;

	public PullToRefreshAdapterViewBase(Context context) {
		this(context, null);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setOnScrollListener(this);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	/** The empty view is moved to where the list is and shown in its place while it has no rows. */
	public final void setEmptyView(View emptyView) {
		if (emptyView != null && emptyView.getParent() != refreshableViewWrapper) {
			if (emptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			refreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int rows = totalItemCount;
		if (view instanceof ListView) {
			rows -= ((ListView) view).getHeaderViewsCount() + ((ListView) view).getFooterViewsCount();
		}
		boolean was = lastItemVisible;
		// Reported as soon as the last row comes into view; the library only records it here and
		// reports it once scrolling stops.
		lastItemVisible = rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (lastItemVisible && !was && onLastItemVisibleListener != null) {
			onLastItemVisibleListener.onLastItemVisible();
		}
	}

	/**
	 * Empty here; the library calls the last-item listener from this method when the scroll state
	 * turns idle with the last item visible.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected boolean isReadyForPullStart() {
		T list = getRefreshableView();
		View first = list.getChildAt(0);
		return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T list = getRefreshableView();
		int count = list.getChildCount();
		View last = list.getChildAt(count - 1);
		return last == null || (list.getFirstVisiblePosition() + count >= list.getCount()
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom());
	}

	@Override
	protected void scrollToEdge(boolean start) {
		T list = getRefreshableView();
		list.setSelection(start ? 0 : Math.max(0, list.getCount() - 1));
	}
}
