// Stand-in for the AMap 2D map SDK's BitmapDescriptor: a marker icon, a default pin of some hue or a bitmap.
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
	private final float hue;
	private final Bitmap bitmap;

	BitmapDescriptor(float hue, Bitmap bitmap) {
		this.hue = hue;
		this.bitmap = bitmap;
	}

	/** The default pin's hue (0-360), used when there is no bitmap. */
	public float getHue() {
		return hue;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
