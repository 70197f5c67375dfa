/*
 * Formats a position as the longitude-first text that requests send to the server.
 */
package com.teltalia.customer.ui.amap;

/**
 * Positions sent to the server.
 */
public class LocationUtil {

	/**
	 * "longitude,latitude", the order in which the app sends its GPS position with a search.
	 */
	public static String toLocationString(double latitude, double longitude) {
		return longitude + "," + latitude;
	}
}
