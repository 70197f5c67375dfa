// Stand-in for the AMap 2D map SDK's LatLngBounds builder (obfuscated name kept as called).
package com.amap.api.maps2d.model;

/** a(point) widens the box to hold the point; a() gives the box (null when no point was added). */
public class e {
	private double south = Double.NaN;
	private double west;
	private double north;
	private double east;

	public e a(LatLng point) {
		if (Double.isNaN(south)) {
			south = north = point.latitude;
			west = east = point.longitude;
		} else {
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			west = Math.min(west, point.longitude);
			east = Math.max(east, point.longitude);
		}
		return this;
	}

	public LatLngBounds a() {
		if (Double.isNaN(south)) {
			return null;
		}
		return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
	}
}
