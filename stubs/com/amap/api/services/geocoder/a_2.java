// Stand-in for the AMap search SDK's GeocodeQuery (obfuscated name kept as called).
package com.amap.api.services.geocoder;

/** A place name to find, and the city to look in. */
public class a_2 {
	final String locationName;
	final String city;

	public a_2(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}
}
