/*
 * Draws the switch itself instead of using a button drawable. onMeasure asks for 51 by 31 dp
 * unless the parent fixes the size. onDraw paints a pill-shaped track, green when checked and grey
 * when not, with a white thumb at the matching end. CompoundButton's own click handling does the
 * toggling.
 */
package com.yx.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap toggles it.
 */
public class UISwitchButton extends CompoundButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public UISwitchButton(Context context) {
		this(context, null);
	}

	public UISwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
				resolveSize((int) (31 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		track.set(0, 0, getWidth(), getHeight());
		paint.setColor(isChecked() ? 0xFF4CD964 : 0xFFDDDDDD);
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		// The thumb's centre sits one radius in from an end. For example, a 102 by 62 px view puts
		// it at x 71 when checked or x 31 when not, and the thumb's radius is 31 px minus 2 dp.
		float x = isChecked() ? getWidth() - radius : radius;
		canvas.drawCircle(x, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
	}
}
