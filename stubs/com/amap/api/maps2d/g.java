// Stand-in for the AMap 2D map SDK's OnMapLoadedListener (obfuscated name kept as called).
package com.amap.api.maps2d;

public interface g {
	void a();
}
