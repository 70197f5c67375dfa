// Stand-in for the AMap 2D map SDK's DrivingRouteOverlay.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

/**
 * setThroughPointIconVisibility: icons at the points the route passes by; this stand-in's paths
 * pass by none.
 */
public class DrivingRouteOverlay extends RouteOverlay {
	private boolean throughPointIconsVisible = true;

	public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
		super(context, map, path, start, end);
	}

	public void setThroughPointIconVisibility(boolean visible) {
		throughPointIconsVisible = visible;
	}
}
