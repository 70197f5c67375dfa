// Stand-in for the AMap 2D map SDK's RouteOverlay: a route drawn on a map.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * addToMap() adds the path's line to the map, with a start and an end marker while node icons are
 * on (setNodeIconVisibility); removeFromMap() takes them off again; zoomToSpan() moves the camera to
 * show the whole path.
 */
public class RouteOverlay {
	private final AMap map;
	private final List<LatLng> points = new ArrayList<LatLng>();
	private final LatLng start;
	private final LatLng end;
	private boolean nodeIconsVisible = true;
	private List<LatLng> line;
	private Marker startMarker;
	private Marker endMarker;

	public RouteOverlay(Context context, AMap map, Path path, LatLonPoint start, LatLonPoint end) {
		this.map = map;
		this.start = toLatLng(start);
		this.end = toLatLng(end);
		for (LatLonPoint point : path.getPolyline()) {
			points.add(toLatLng(point));
		}
	}

	private static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	public void addToMap() {
		removeFromMap();
		line = map.addLine(points);
		addNodeIcons();
	}

	public void setNodeIconVisibility(boolean visible) {
		nodeIconsVisible = visible;
		if (line != null) {
			removeNodeIcons();
			addNodeIcons();
		}
	}

	public void zoomToSpan() {
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (LatLng point : points) {
			bounds.include(point);
		}
		if (bounds.build() != null) {
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 16));
		}
	}

	public void removeFromMap() {
		if (line != null) {
			map.removeLine(line);
			line = null;
		}
		removeNodeIcons();
	}

	private void addNodeIcons() {
		if (nodeIconsVisible) {
			// This stub marks the start and end with plain default pins, green and red; the SDK's
			// overlay draws its own start and end icons.
			startMarker = addMarker(start, "起点", 120f);
			endMarker = addMarker(end, "终点", 0f);
		}
	}

	private Marker addMarker(LatLng position, String title, float hue) {
		Marker marker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(hue)));
		marker.setPosition(position);
		marker.setTitle(title);
		return marker;
	}

	private void removeNodeIcons() {
		if (startMarker != null) {
			startMarker.remove();
			endMarker.remove();
			startMarker = null;
			endMarker = null;
		}
	}
}
