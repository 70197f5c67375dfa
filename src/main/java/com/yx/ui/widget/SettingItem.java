/*
 * Lays out one horizontal row in code: an optional icon, then a label that takes all spare width,
 * then the right-hand text and an arrow at the end. The icon and the label are read once from the
 * XML attributes during construction. After that, only the right-hand text can change, through
 * setRightText.
 */
package com.yx.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row: optional icon ({@code android:src}), label ({@code android:text}), a right-hand
 * text and an arrow.
 */
public class SettingItem extends LinearLayout {
	/** Sorted by attribute id, as obtainStyledAttributes needs. */
	private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

	private final TextView rightText;

	public SettingItem(Context context) {
		this(context, null);
	}

	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (48 * density));
		// The default padding of 15 dp on each side is applied only when neither side was set, so
		// horizontal padding given in XML wins.
		if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
			setPadding((int) (15 * density), 0, (int) (15 * density), 0);
		}
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		// The indexes follow the order of ATTRS: 0 is src and 1 is text.
		Drawable icon = a.getDrawable(0);
		CharSequence label = a.getText(1);
		a.recycle();

		// Without android:src no icon view is added, so the label starts right at the padding.
		if (icon != null) {
			ImageView iconView = new ImageView(context);
			iconView.setImageDrawable(icon);
			LayoutParams lp = new LayoutParams((int) (24 * density), (int) (24 * density));
			lp.rightMargin = (int) (10 * density);
			addView(iconView, lp);
		}
		TextView labelView = text(context, 16, 0xFF333333);
		labelView.setText(label);
		// A width of 0 with weight 1 lets the label fill the remaining space, which pushes the
		// right-hand text and the arrow to the right edge.
		addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		rightText = text(context, 14, 0xFF999999);
		addView(rightText);
		TextView arrow = text(context, 18, 0xFFBBBBBB);
		arrow.setText(">");
		arrow.setPadding((int) (8 * density), 0, 0, 0);
		addView(arrow);
	}

	/**
	 * Sets the right-hand text; null clears it.
	 */
	public void setRightText(String text) {
		rightText.setText(text);
	}

	private static TextView text(Context context, int sp, int color) {
		TextView text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		text.setTextColor(color);
		text.setSingleLine(true);
		return text;
	}
}
