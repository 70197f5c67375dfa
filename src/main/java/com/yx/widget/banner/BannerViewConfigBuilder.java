/*
 * Every setter writes into the one BannerViewConfig this builder creates, and build returns that
 * same object. Calls on the builder after build therefore still change a config that has already
 * been handed to a BannerView.
 */
package com.yx.widget.banner;

/**
 * Chained setup of a {@link BannerViewConfig}. Sizes are in pixels.
 */
public class BannerViewConfigBuilder {
	private final BannerViewConfig config = new BannerViewConfig();

	/** Time between automatic page changes, in milliseconds. */
	public BannerViewConfigBuilder setInterval(long millis) {
		// The value is not checked here; BannerView uses it as the delay for postDelayed.
		config.interval = millis;
		return this;
	}

	public BannerViewConfigBuilder setAutoScroll(boolean autoScroll) {
		config.autoScroll = autoScroll;
		return this;
	}

	/** Whether automatic scrolling goes on from the last page to the first. */
	public BannerViewConfigBuilder setLoop(boolean loop) {
		config.loop = loop;
		return this;
	}

	/** Space around each indicator dot. */
	public BannerViewConfigBuilder setIndicatorMargin(int margin) {
		config.indicatorMargin = margin;
		return this;
	}

	/** Diameter of the indicator dots. */
	public BannerViewConfigBuilder setIndicatorSize(int size) {
		config.indicatorSize = size;
		return this;
	}

	public BannerViewConfig build() {
		return config;
	}
}
