// Stand-in for the AMap search SDK's WalkRouteResult: the walk paths found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkRouteResult extends RouteResult {
	private final List<WalkPath> paths;

	WalkRouteResult(LatLonPoint start, LatLonPoint target, List<WalkPath> paths) {
		super(start, target);
		this.paths = paths;
	}

	/** The paths, best first; empty when there is none. */
	public List<WalkPath> getPaths() {
		return paths;
	}
}
