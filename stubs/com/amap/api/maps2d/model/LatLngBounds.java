// Stand-in for the AMap 2D map SDK's LatLngBounds: the box between two corners, and its Builder.
package com.amap.api.maps2d.model;

public class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public LatLng getCenter() {
		return new LatLng((southwest.latitude + northeast.latitude) / 2,
				(southwest.longitude + northeast.longitude) / 2);
	}

	/** include(point) widens the box to hold the point; build() gives the box (null when no point was
	 * added). */
	public static class Builder {
		private double south = Double.NaN;
		private double west;
		private double north;
		private double east;

		public Builder include(LatLng point) {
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

		public LatLngBounds build() {
			if (Double.isNaN(south)) {
				return null;
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
