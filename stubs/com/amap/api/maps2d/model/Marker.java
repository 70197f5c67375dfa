// Stand-in for the AMap 2D map SDK's Marker.
package com.amap.api.maps2d.model;

/**
 * A marker on a map, with its id, title, position and icon; showInfoWindow() shows its info window.
 * The id is one String object for the marker's life.
 */
public class Marker {
	private final com.amap.api.maps2d.AMap map;
	private final String id;
	private LatLng position;
	private String title;
	private BitmapDescriptor icon;
	private final float anchorU;
	private final float anchorV;

	public Marker(com.amap.api.maps2d.AMap map, String id, MarkerOptions options) {
		this.map = map;
		this.id = id;
		this.icon = options.icon;
		this.anchorU = options.anchorU;
		this.anchorV = options.anchorV;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		map.redraw();
	}

	public void setTitle(String title) {
		this.title = title;
		map.redraw();
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		map.redraw();
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/** Shows this marker's info window. */
	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void remove() {
		map.removeMarker(this);
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}
}
