// Stand-in for the AMap 2D map SDK's OnMarkerClickListener (obfuscated name kept as called).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.f;

/** Told of a tap on a marker; true means handled, so the map does not show its info window. */
public interface k {
	boolean a(f marker);
}
