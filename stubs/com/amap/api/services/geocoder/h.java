// Stand-in for the AMap search SDK's RegeocodeResult (obfuscated name kept as called).
package com.amap.api.services.geocoder;

public class h {
	private final g query;
	private final RegeocodeAddress address;

	h(g query, RegeocodeAddress address) {
		this.query = query;
		this.address = address;
	}

	public g a() {
		return query;
	}

	public RegeocodeAddress b() {
		return address;
	}
}
