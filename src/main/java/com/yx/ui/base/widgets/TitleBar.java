/*
 * Plain holder of title bar content. The fields are package-private, filled by TitleBarBuilder or
 * the setters here, and read by TitleBarView.show. A side item shows when it has a non-zero icon
 * or a non-empty text.
 */
package com.yx.ui.base.widgets;

import android.view.View;

/**
 * Content of a title bar: the title, a left and a right item (icon and/or text) and their click
 * listeners. Built with {@link TitleBarBuilder} and shown by setTitleBar of the title activities
 * and fragments. Changes made after setTitleBar show on the next setTitleBar.
 */
public class TitleBar {
	String title;
	int leftIcon;
	String leftText;
	View.OnClickListener leftClickListener;
	int rightIcon;
	String rightText;
	View.OnClickListener rightClickListener;
	/** Used by the left and the right item when they have no listener of their own. */
	View.OnClickListener clickListener;

	public void setLeftIcon(int resId) {
		leftIcon = resId;
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		leftClickListener = listener;
	}

	public void setRightText(String text) {
		rightText = text;
	}
}
