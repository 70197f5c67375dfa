// Stand-in for the AMap search SDK's BusPath: one bus route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusPath extends Path {
	BusPath(List<LatLonPoint> polyline) {
		super(polyline);
	}
}
