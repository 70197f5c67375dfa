// Stand-in for the AMap 2D map SDK's UiSettings.
package com.amap.api.maps2d;

/**
 * The switches of the map's own controls. This stand-in draws no controls, so they are only
 * kept.
 */
public class UiSettings {
	private final boolean[] switches = new boolean[4];
	private int zoomPosition;

	public void setScaleControlsEnabled(boolean on) {
		switches[0] = on;
	}

	public void setZoomControlsEnabled(boolean on) {
		switches[1] = on;
	}

	public void setZoomPosition(int position) {
		zoomPosition = position;
	}

	public void setCompassEnabled(boolean on) {
		switches[2] = on;
	}

	public void setMyLocationButtonEnabled(boolean on) {
		switches[3] = on;
	}
}
