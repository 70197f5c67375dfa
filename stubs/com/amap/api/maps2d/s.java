// Stand-in for the AMap 2D map SDK's location-changed listener (obfuscated name kept as called).
package com.amap.api.maps2d;

import android.location.Location;

public interface s {
	void a(Location location);
}
