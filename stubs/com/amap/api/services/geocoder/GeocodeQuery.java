// Stand-in for the AMap search SDK's GeocodeQuery.
package com.amap.api.services.geocoder;

/** A place name to find, and the city to look in. */
public class GeocodeQuery {
	final String locationName;
	final String city;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}
}
