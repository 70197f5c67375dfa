// Stand-in for the AMap search SDK's OnRouteSearchListener (obfuscated name kept as called).
package com.amap.api.services.route;

/** Told of each route search's answer with an error code (0 when it was answered). */
public interface d_2 {
	void a(BusRouteResult result, int errorCode);

	void a(DriveRouteResult result, int errorCode);

	void a(WalkRouteResult result, int errorCode);
}
