// Stand-in for the AMap 2D map SDK's walking route overlay (obfuscated name kept as called).
package com.amap.api.maps2d.a;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

public class e extends g {
	public e(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
		super(context, map, path, start, end);
	}
}
