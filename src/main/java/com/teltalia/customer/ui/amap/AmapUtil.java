/*
 * Converts a latitude and longitude, given either as two boxed numbers or as a search-service
 * LatLonPoint, into the LatLng type the 2D map draws with.
 */
package com.teltalia.customer.ui.amap;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Coordinates for the map.
 */
public class AmapUtil {

	/**
	 * Both arguments are unboxed when passed on, so a null latitude or longitude throws a
	 * NullPointerException here.
	 */
	public static LatLng toLatLng(Double latitude, Double longitude) {
		return new LatLng(latitude, longitude);
	}

	public static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
