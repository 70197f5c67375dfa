/*
 * A ViewPager fills the frame, and a row of dots sits at its bottom centre. The page-change
 * listener recolours the dots whether a swipe or auto-scroll moved the page. Auto-scroll is a
 * single Runnable that showNext reposts after each step. startAutoScroll, stopAutoScroll and
 * detaching all remove it first, so at most one is queued.
 */
package com.yx.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yx.widget.banner.adapter.HomePageBannerAdapter;

/**
 * Paged banner with a row of indicator dots; can advance by itself every interval.
 */
public class BannerView extends FrameLayout {
	private final ViewPager pager;
	private final LinearLayout indicator;
	/**
	 * Holds the defaults until setBannerViewConfig is called. The interval is read again at every
	 * post, so a new config takes effect from the next step.
	 */
	private BannerViewConfig config = new BannerViewConfig();

	private final Runnable advance = new Runnable() {
		@Override
		public void run() {
			showNext();
		}
	};

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		indicator = new LinearLayout(context);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
	}

	public void setBannerAdapter(HomePageBannerAdapter adapter) {
		pager.setAdapter(adapter);
		buildIndicator();
	}

	public void setBannerViewConfig(BannerViewConfig config) {
		this.config = config;
		// Setting a config neither starts nor stops scrolling; startAutoScroll must be called
		// again for that.
		buildIndicator();
	}

	/**
	 * Starts advancing pages every interval, if the config allows it and there is more than one.
	 */
	public void startAutoScroll() {
		removeCallbacks(advance);
		if (config.autoScroll && getCount() > 1) {
			postDelayed(advance, config.interval);
		}
	}

	public void stopAutoScroll() {
		removeCallbacks(advance);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Once the view is detached, it scrolls again only after another startAutoScroll.
		removeCallbacks(advance);
		super.onDetachedFromWindow();
	}

	/** Goes one page on; after the last page, back to the first when looping, else stops. */
	private void showNext() {
		int next = pager.getCurrentItem() + 1;
		if (next >= getCount()) {
			if (!config.loop) {
				// Returning without reposting ends auto-scroll until startAutoScroll is called
				// again.
				return;
			}
			next = 0;
		}
		// The jump back to page 0 is done without animation. For example, with 3 pages, page 2
		// gives next 3, which wraps to 0 and switches at once.
		pager.setCurrentItem(next, next != 0);
		postDelayed(advance, config.interval);
	}

	private int getCount() {
		PagerAdapter adapter = pager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	private void buildIndicator() {
		indicator.removeAllViews();
		int count = getCount();
		// With one page or none, no dots are made and the indicator stays empty.
		for (int i = 0; count > 1 && i < count; i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(config.indicatorSize, config.indicatorSize);
			lp.setMargins(config.indicatorMargin, config.indicatorMargin, config.indicatorMargin, config.indicatorMargin);
			indicator.addView(dot, lp);
		}
		updateIndicator();
	}

	private void updateIndicator() {
		int current = pager.getCurrentItem();
		for (int i = 0; i < indicator.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
			indicator.getChildAt(i).setBackground(dot);
		}
	}
}
