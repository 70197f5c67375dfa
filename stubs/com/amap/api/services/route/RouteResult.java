// Stand-in for the AMap search SDK's RouteResult: start and target of a route search's answer.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {
	private final LatLonPoint start;
	private final LatLonPoint target;

	RouteResult(LatLonPoint start, LatLonPoint target) {
		this.start = start;
		this.target = target;
	}

	/** The start point. */
	public LatLonPoint getStartPos() {
		return start;
	}

	/** The target point. */
	public LatLonPoint getTargetPos() {
		return target;
	}
}
