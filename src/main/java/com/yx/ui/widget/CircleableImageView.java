/*
 * Rounds the corners of CustomImageView by half the shorter side.
 */
package com.yx.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yx.ui.base.widgets.CustomImageView;

/**
 * ImageView that draws its image clipped to a circle (on a square view), e.g. an avatar.
 */
public class CircleableImageView extends CustomImageView {

	public CircleableImageView(Context context) {
		super(context);
	}

	public CircleableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected float getCornerRadius() {
		// For 96 x 96 the radius is 48, a circle; for 100 x 80 it is 40, giving rounded ends.
		return Math.min(getWidth(), getHeight()) / 2f;
	}
}
