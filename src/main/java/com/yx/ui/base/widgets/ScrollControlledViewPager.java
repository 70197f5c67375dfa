/*
 * ViewPager whose drag handling is switched off by a flag.
 */
package com.yx.ui.base.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class ScrollControlledViewPager extends ViewPager {
	private boolean scrollable = true;

	public ScrollControlledViewPager(Context context) {
		super(context);
	}

	public ScrollControlledViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With scrolling off, the pager never takes a touch stream from its pages, so child views
		// still get their touches.
		return scrollable && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false also stops drags that start on the pager itself.
		return scrollable && super.onTouchEvent(event);
	}
}
