// Stand-in for the AMap search SDK's WalkPath: one walk route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkPath extends Path {
	WalkPath(List<LatLonPoint> polyline) {
		super(polyline);
	}
}
