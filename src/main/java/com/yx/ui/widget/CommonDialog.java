/*
 * Builds an alert in code: a white rounded panel with a hidden bold title, a message, a divider
 * and a row of two hidden buttons. builder must run first, since the setters use the views and
 * dialog it creates. Setting a button's text also makes the button visible. Button row widths come
 * from equal weights, so one visible button fills the row and two share it in halves.
 */
package com.yx.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * Alert with an optional title, a message and up to two buttons. Use:
 * {@code new CommonDialog(ctx).builder().setTitle(..).setMessage(..).setPositiveButton(..)...show()}.
 * A button closes the dialog, then calls its listener with the button view, whose context is the
 * one given here.
 */
public class CommonDialog {
	private final Context context;
	private Dialog dialog;
	private TextView titleView, messageView, negativeButton, positiveButton;

	public CommonDialog(Context context) {
		this.context = context;
	}

	/**
	 * Creates the dialog; call before the other methods.
	 */
	public CommonDialog builder() {
		float density = context.getResources().getDisplayMetrics().density;
		// Pixel sizes here are truncated, not rounded: 16 dp at density 2.625 is (int) 42.0 = 42.
		int pad = (int) (16 * density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setMinimumWidth((int) (270 * density));
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(8 * density);
		root.setBackground(background);

		titleView = text(18, Color.BLACK);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setPadding(pad, pad, pad, 0);
		titleView.setVisibility(View.GONE);
		root.addView(titleView);
		messageView = text(15, 0xFF333333);
		messageView.setPadding(pad, pad, pad, pad);
		root.addView(messageView);
		View divider = new View(context);
		divider.setBackgroundColor(0xFFDDDDDD);
		root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);

		LinearLayout buttons = new LinearLayout(context);
		negativeButton = text(17, 0xFF666666);
		positiveButton = text(17, 0xFF037BFF);
		// Negative is added first, so it sits on the left when both show.
		for (TextView button : new TextView[] {negativeButton, positiveButton}) {
			button.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
			button.setVisibility(View.GONE);
			// A width of 0 with weight 1 splits the row evenly among the visible buttons; GONE
			// ones take no space.
			buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		root.addView(buttons);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		// The window background is cleared so only the rounded panel shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return this;
	}

	public CommonDialog setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public CommonDialog setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
		return bind(positiveButton, text, listener);
	}

	public CommonDialog setNegativeButton(String text, View.OnClickListener listener) {
		return bind(negativeButton, text, listener);
	}

	/**
	 * With false, the back key does not close the dialog.
	 */
	public CommonDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public void show() {
		dialog.show();
	}

	private CommonDialog bind(TextView button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, and a null listener just closes it.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		return this;
	}

	private TextView text(int sp, int color) {
		TextView text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);
		return text;
	}
}
