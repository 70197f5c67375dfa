/*
 * Fills one TitleBar through chained calls. build returns that same instance each time, not a
 * copy, so setters called after build change a bar already handed out. Those changes show on
 * screen only when the bar is set again.
 */
package com.yx.ui.base.widgets;

import android.view.View;

/**
 * Chained setup of a {@link TitleBar}. An icon id of 0 and an empty text leave that part out.
 */
public class TitleBarBuilder {
	/**
	 * Created once per builder, so every build call returns this object.
	 */
	private final TitleBar bar = new TitleBar();

	public TitleBarBuilder setTitle(String title) {
		bar.title = title;
		return this;
	}

	public TitleBarBuilder setLeftIcon(int resId) {
		bar.leftIcon = resId;
		return this;
	}

	public TitleBarBuilder setLeftText(String text) {
		bar.leftText = text;
		return this;
	}

	public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
		bar.leftClickListener = listener;
		return this;
	}

	/**
	 * One listener for both side items, used where no side listener is set.
	 */
	public TitleBarBuilder setClickListener(View.OnClickListener listener) {
		bar.clickListener = listener;
		return this;
	}

	public TitleBarBuilder setRightText(String text) {
		bar.rightText = text;
		return this;
	}

	public TitleBarBuilder setRightIcon(int resId) {
		bar.rightIcon = resId;
		return this;
	}

	public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
		bar.rightClickListener = listener;
		return this;
	}

	public TitleBar build() {
		return bar;
	}
}
