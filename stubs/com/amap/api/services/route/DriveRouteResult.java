// Stand-in for the AMap search SDK's DriveRouteResult: the drive paths found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult extends RouteResult {
	private final List<DrivePath> paths;

	DriveRouteResult(LatLonPoint start, LatLonPoint target, List<DrivePath> paths) {
		super(start, target);
		this.paths = paths;
	}

	/** The paths, best first; empty when there is none. */
	public List<DrivePath> getPaths() {
		return paths;
	}
}
