// Stand-in for the AMap search SDK's RegeocodeAddress: the description of a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
	private final String formatAddress;

	RegeocodeAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	/** The address text, or null when the point has none. */
	public String getFormatAddress() {
		return formatAddress;
	}
}
