/*
 * Builds a centred toast view in code, a translucent rounded column with an icon above a white
 * message, and shows it for a chosen time. builder() creates the views that setType, setMessage
 * and show all use, and it ends by setting the success icon. show() picks the system toast length
 * from the stored duration. It then posts a cancel on the main looper for that many milliseconds,
 * so the cancel can end the toast before the system length runs out.
 */
package com.yx.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltalia.customer.R;

/**
 * Centred toast with a result icon and a message, shown for a given time. Use:
 * {@code new HintToast(ctx).builder().setType(1).setDuration(2000).setMessage(..).show()}.
 */
public class HintToast {
	/** setType value for the failure icon; 0 gives the success icon. */
	private static final int TYPE_FAIL = 1;

	private final Context context;
	private LinearLayout view;
	private ImageView iconView;
	private TextView messageView;
	private int duration = 2000;

	public HintToast(Context context) {
		this.context = context;
	}

	/**
	 * Creates the toast's view; call before the other methods.
	 */
	public HintToast builder() {
		// Sizes below are in dp and are turned into pixels with the screen density; at density 2,
		// for example, pad is 32 px.
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		view.setPadding(pad, pad, pad, pad);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		view.setBackground(background);
		iconView = new ImageView(context);
		view.addView(iconView);
		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setPadding(0, (int) (8 * density), 0, 0);
		view.addView(messageView);
		setType(0);
		return this;
	}

	/**
	 * 1 for a failure, 0 for a success.
	 */
	public HintToast setType(int type) {
		iconView.setImageResource(type == TYPE_FAIL ? R.drawable.yx_hint_fail : R.drawable.yx_hint_success);
		return this;
	}

	/**
	 * Display time in milliseconds.
	 */
	public HintToast setDuration(int millis) {
		duration = millis;
		return this;
	}

	public HintToast setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public void show() {
		final Toast toast = new Toast(context);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Above 2000 ms the long length is requested, and otherwise the short one. For example,
		// 1500 ms gets the short length and is then cancelled at 1500 ms.
		toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, duration);
	}
}
