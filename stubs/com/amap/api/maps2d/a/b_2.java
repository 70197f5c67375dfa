// Stand-in for the AMap 2D map SDK's bus route overlay (obfuscated name kept as called).
package com.amap.api.maps2d.a;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

public class b_2 extends g {
	public b_2(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
		super(context, map, path, start, end);
	}
}
