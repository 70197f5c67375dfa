/*
 * Builds its content in code: a translucent rounded row that holds a spinner and a white message.
 * The window's own background is made transparent, so only the row shows. The message starts as a
 * fixed default; setMessage or show(int) replace it, and the new text stays until it is changed
 * again.
 */
package com.yx.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal dialog with a spinner and a message. The back key closes it; a touch outside does not.
 */
public class LoadingDialog extends Dialog {
	private static final String DEFAULT_MESSAGE = "加载中...";

	private final TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		// This has to come before setContentView, because window features can only be requested
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout box = new LinearLayout(context);
		box.setGravity(Gravity.CENTER_VERTICAL);
		box.setPadding((int) (20 * density), (int) (16 * density), (int) (20 * density), (int) (16 * density));
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		box.setBackground(background);
		box.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setText(DEFAULT_MESSAGE);
		messageView.setPadding((int) (12 * density), 0, 0, 0);
		box.addView(messageView);
		setContentView(box);
		// Without this, the dialog's default window background would show around the rounded box.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * Shows the dialog with the given string resource as its message.
	 */
	public void show(int messageResId) {
		setMessage(getContext().getString(messageResId));
		show();
	}
}
