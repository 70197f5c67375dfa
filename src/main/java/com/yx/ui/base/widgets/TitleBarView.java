/*
 * Draws a TitleBar on a blue strip. The left item sits at the left edge, the right item at the
 * right edge, and the title and a small progress indicator in a row centred in the strip. The
 * views are made once in the constructor; show then rebinds texts, icons, listeners and visibility
 * from a TitleBar on each call. The strip starts hidden and stays so until show gets a bar and
 * visible is true.
 */
package com.yx.ui.base.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The view that shows a {@link TitleBar}: left item, centred title with a small progress
 * indicator, right item. Hidden while no bar is set or while turned off.
 */
class TitleBarView extends RelativeLayout {
	static final int HEIGHT_DP = 48;
	private static final int BACKGROUND = 0xFF2A8FE6;

	/**
	 * Each side item is a row of icon and text; the left shows the icon first, the right the text
	 * first.
	 */
	private final LinearLayout leftItem, rightItem;
	private final ImageView leftIcon, rightIcon;
	private final TextView leftText, titleText, rightText;
	private final ProgressBar progress;

	TitleBarView(Context context) {
		super(context);
		setBackgroundColor(BACKGROUND);
		int pad = dp(12);

		leftItem = item(context, pad);
		leftIcon = new ImageView(context);
		leftText = text(context, 15);
		leftItem.addView(leftIcon);
		leftItem.addView(leftText);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(ALIGN_PARENT_LEFT);
		addView(leftItem, lp);

		rightItem = item(context, pad);
		rightText = text(context, 15);
		rightIcon = new ImageView(context);
		rightItem.addView(rightText);
		rightItem.addView(rightIcon);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(ALIGN_PARENT_RIGHT);
		addView(rightItem, lp);

		LinearLayout center = new LinearLayout(context);
		center.setGravity(Gravity.CENTER_VERTICAL);
		titleText = text(context, 18);
		// Caps the title at 200 dp; longer titles are cut to one line ending in an ellipsis.
		titleText.setMaxWidth(dp(200));
		center.addView(titleText);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(GONE);
		LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(dp(18), dp(18));
		plp.leftMargin = dp(6);
		center.addView(progress, plp);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(center, lp);
		// Starts hidden, so a host that never sets a bar shows no empty strip.
		setVisibility(GONE);
	}

	/**
	 * Shows the bar's content. backEnabled false hides the left item.
	 */
	void show(TitleBar bar, boolean visible, boolean backEnabled) {
		// The strip shows only with a bar and visible true; either one missing hides it.
		setVisibility(bar != null && visible ? VISIBLE : GONE);
		// With a null bar the child views keep what they last showed; only the strip's visibility
		// changes.
		if (bar == null) {
			return;
		}
		titleText.setText(bar.title);
		boolean left = bind(leftItem, leftIcon, leftText, bar.leftIcon, bar.leftText,
				bar.leftClickListener != null ? bar.leftClickListener : bar.clickListener);
		// The left item needs both content and backEnabled, so setBackEnabled(false) hides even a
		// left item with text.
		leftItem.setVisibility(left && backEnabled ? VISIBLE : GONE);
		boolean right = bind(rightItem, rightIcon, rightText, bar.rightIcon, bar.rightText,
				bar.rightClickListener != null ? bar.rightClickListener : bar.clickListener);
		rightItem.setVisibility(right ? VISIBLE : GONE);
	}

	void setLoading(boolean loading) {
		progress.setVisibility(loading ? VISIBLE : GONE);
	}

	/** Returns whether the item has an icon or a text to show. */
	private boolean bind(LinearLayout item, ImageView icon, TextView text, int iconId, String label,
			View.OnClickListener listener) {
		icon.setVisibility(iconId != 0 ? VISIBLE : GONE);
		if (iconId != 0) {
			icon.setImageResource(iconId);
		}
		text.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
		text.setText(label);
		item.setOnClickListener(listener);
		// Set after the listener, because setOnClickListener makes the view clickable even for
		// null; this turns clicks off again when there is no listener.
		item.setClickable(listener != null);
		// For example, icon 0 and an empty label return false and the caller hides the item.
		return iconId != 0 || !TextUtils.isEmpty(label);
	}

	private LinearLayout item(Context context, int pad) {
		LinearLayout item = new LinearLayout(context);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setPadding(pad, 0, pad, 0);
		return item;
	}

	private TextView text(Context context, int sp) {
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		text.setSingleLine(true);
		text.setEllipsize(TextUtils.TruncateAt.END);
		return text;
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
