// Stand-in for the AMap search SDK's OnGeocodeSearchListener (obfuscated name kept as called).
package com.amap.api.services.geocoder;

/** Told of each answer with an error code: 0 answered, 27 the service could not be reached. */
public interface f {
	void a(b_2 result, int errorCode);

	void a(h result, int errorCode);
}
