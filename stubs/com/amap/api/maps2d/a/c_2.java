// Stand-in for the AMap 2D map SDK's driving route overlay (obfuscated name kept as called).
package com.amap.api.maps2d.a;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

/** b(boolean): icons at the points the route passes by; this stand-in's paths pass by none. */
public class c_2 extends g {
	private boolean throughPointIconsVisible = true;

	public c_2(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
		super(context, map, path, start, end);
	}

	public void b(boolean visible) {
		throughPointIconsVisible = visible;
	}
}
