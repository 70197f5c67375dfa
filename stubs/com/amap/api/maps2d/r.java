// Stand-in for the AMap 2D map SDK's LocationSource (obfuscated name kept as called).
package com.amap.api.maps2d;

/** a: start locating and hand each fix to the listener; b: stop. */
public interface r {
	void a(s listener);

	void b();
}
