// Stand-in for the AMap 2D map SDK's MarkerOptions: anchor and icon of a marker to add.
package com.amap.api.maps2d.model;

public class MarkerOptions {
	float anchorU = 0.5f;
	float anchorV = 1f;
	BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(0f);

	/** The point of the icon (fractions of its width and height) that sits on the position. */
	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
