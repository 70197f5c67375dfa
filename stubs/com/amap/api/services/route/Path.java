// Stand-in for the AMap search SDK's route Path: the points a route passes, in order.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class Path {
	private final List<LatLonPoint> polyline;

	Path(List<LatLonPoint> polyline) {
		this.polyline = polyline;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
