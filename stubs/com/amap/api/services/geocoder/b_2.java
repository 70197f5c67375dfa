// Stand-in for the AMap search SDK's GeocodeResult (obfuscated name kept as called).
package com.amap.api.services.geocoder;

import java.util.List;

public class b_2 {
	private final List<GeocodeAddress> addresses;

	b_2(List<GeocodeAddress> addresses) {
		this.addresses = addresses;
	}

	/** The places found, best first. */
	public List<GeocodeAddress> b() {
		return addresses;
	}
}
