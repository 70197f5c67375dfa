/*
 * Clips the ImageView's drawing to a rounded rectangle the size of the view, with the radius taken
 * from getCornerRadius, which subclasses can override.
 */
package com.yx.ui.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image with rounded corners.
 */
public class CustomImageView extends ImageView {
	/**
	 * The path and rectangle are reused on every draw rather than made anew each time.
	 */
	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Corner radius in pixels for the current size.
	 */
	protected float getCornerRadius() {
		// 6 dp; at density 3 that is 18 pixels.
		return 6 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getCornerRadius();
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restore keep the clip to the image alone, not to anything drawn after it on
		// this canvas.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
