/*
 * Builds a bottom sheet in code: a rounded white panel with an optional grey title and the added
 * items, and a separate cancel panel below it. builder must run first, because it creates the
 * dialog and views that every other method uses. Items are numbered from 1 in the order they are
 * added. A tap on an item closes the sheet before its listener runs.
 */
package com.yx.ui.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of choices shown at the bottom of the screen, with a cancel item. Use:
 * {@code new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..)...show()}.
 * A tap on an item closes the sheet, then calls the item's listener.
 */
public class ActionSheetDialog {
	private final Context context;
	private Dialog dialog;
	private TextView titleView;
	private LinearLayout itemsLayout;
	/**
	 * Counts the items added so far and gives each item its number.
	 */
	private int itemCount;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	/**
	 * Creates the sheet; call before the other methods.
	 */
	public ActionSheetDialog builder() {
		// At density 1.5, dp(8) is (int)(12 + 0.5) = 12 pixels of outer padding.
		int pad = dp(8);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		itemsLayout.setBackground(panel());
		// The title stays the first child of itemsLayout even while hidden, so child count 1 means
		// no items yet.
		titleView = item("", 0xFF8F8F8F, 13);
		titleView.setVisibility(View.GONE);
		itemsLayout.addView(titleView);
		root.addView(itemsLayout);

		TextView cancel = item("取消", SheetItemColor.Blue.color, 18);
		cancel.setBackground(panel());
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener reads the dialog field when clicked, which is after builder has
				// assigned it further down.
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = pad;
		root.addView(cancel, lp);

		// The window has no title bar, a clear background so the rounded panels show, sits at the
		// bottom and spans the full width.
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
		// The first call gives which = 1, the second 2, and so on.
		final int which = ++itemCount;
		// A divider goes above every item but the first. It also goes above the first item when a
		// title is visible, so setTitle has to come before the first addSheetItem for the title to
		// be set off.
		if (itemsLayout.getChildCount() > 1 || titleView.getVisibility() == View.VISIBLE) {
			View divider = new View(context);
			divider.setBackgroundColor(0xFFDDDDDD);
			itemsLayout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		}
		TextView item = item(text, color.color, 18);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sheet closes first, so a listener that opens another dialog does so with
				// this one already gone.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(which);
				}
			}
		});
		itemsLayout.addView(item);
		return this;
	}

	public void show() {
		dialog.show();
	}

	private TextView item(String text, int color, int sp) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextColor(color);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		item.setGravity(Gravity.CENTER);
		item.setPadding(0, dp(12), 0, dp(12));
		return item;
	}

	private GradientDrawable panel() {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		return bg;
	}

	private int dp(int dp) {
		// Converts dp to pixels, rounding to the nearest pixel: dp(12) at density 2.625 is
		// (int)(31.5 + 0.5) = 32.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
