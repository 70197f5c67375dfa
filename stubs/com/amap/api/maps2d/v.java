// Stand-in for the AMap 2D map SDK's UiSettings (obfuscated name kept as called).
package com.amap.api.maps2d;

/**
 * The switches of the map's own controls. This stand-in draws no controls, so they are only
 * kept: a, c and d are on/off switches, b(boolean) the zoom buttons and b(int) their position.
 */
public class v {
	private final boolean[] switches = new boolean[4];
	private int zoomPosition;

	public void a(boolean on) {
		switches[0] = on;
	}

	public void b(boolean on) {
		switches[1] = on;
	}

	public void b(int position) {
		zoomPosition = position;
	}

	public void c(boolean on) {
		switches[2] = on;
	}

	public void d(boolean on) {
		switches[3] = on;
	}
}
