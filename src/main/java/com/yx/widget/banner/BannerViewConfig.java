/*
 * BannerView reads these package-private fields directly; auto-scroll and looping are off by
 * default.
 */
package com.yx.widget.banner;

/**
 * Settings of a {@link BannerView}, made by {@link BannerViewConfigBuilder}.
 */
public class BannerViewConfig {
	long interval = 3000L;
	boolean autoScroll;
	boolean loop;
	int indicatorMargin = 6;
	int indicatorSize = 12;
}
