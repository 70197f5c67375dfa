// Stand-in for the AMap 2D map SDK's AMap, the map object of a MapView, with its nested listener types.
package com.amap.api.maps2d;

import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Markers, route lines, the camera (centre and zoom), the marker-click listener, the info window
 * adapter and my location. With my location on and a location source set, the source is started
 * while the MapView is resumed and its fixes become {@link #getMyLocation()}. Camera moves are
 * immediate.
 */
public class AMap {
	/**
	 * getInfoWindow: the whole info window of a marker; getInfoContents: only its contents, asked
	 * for when getInfoWindow gives null.
	 */
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	/** Told of a tap on a marker; true means handled, so the map does not show its info window. */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<List<LatLng>> lines = new ArrayList<List<LatLng>>();
	private int markerCount;
	private LatLng target = new LatLng(39.90923, 116.397428);
	private float zoom = 10f;
	private OnMarkerClickListener onMarkerClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private boolean locating;
	private Location myLocation;
	private Marker infoWindowMarker;
	private final UiSettings uiSettings = new UiSettings();
	private final LocationSource.OnLocationChangedListener locationListener =
			new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			myLocation = location;
			redraw();
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setLocationSource(LocationSource source) {
		if (locating) {
			locating = false;
			locationSource.deactivate();
		}
		locationSource = source;
		updateLocating();
	}

	/** Turns my location on or off. */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		updateLocating();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** My location: the last fix of the location source, or null. */
	public Location getMyLocation() {
		return myLocation;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, "Marker" + (++markerCount), options);
		markers.add(marker);
		redraw();
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.bounds != null) {
			target = update.bounds.getCenter();
			int width = view.getWidth() > 0 ? view.getWidth() : 480;
			int height = view.getHeight() > 0 ? view.getHeight() : 800;
			double lngSpan = update.bounds.northeast.longitude - update.bounds.southwest.longitude;
			double latSpan = update.bounds.northeast.latitude - update.bounds.southwest.latitude;
			double perDegree = Math.min(lngSpan > 0 ? Math.max(1, width - 2 * update.padding) / lngSpan : Double.MAX_VALUE,
					latSpan > 0 ? Math.max(1, height - 2 * update.padding) / latSpan : Double.MAX_VALUE);
			if (perDegree < Double.MAX_VALUE) {
				zoom = clampZoom((float) (Math.log(perDegree * 360 / 256) / Math.log(2)));
			}
		} else {
			target = update.target;
			zoom = clampZoom(update.zoom);
		}
		redraw();
	}

	/** Animates the camera; here the same as a move. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	private static float clampZoom(float level) {
		return Math.max(3f, Math.min(19f, level));
	}

	public LatLng getCameraTarget() {
		return target;
	}

	public float getCameraZoom() {
		return zoom;
	}

	void setCamera(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	/** The marker whose info window shows, or null. */
	public Marker getInfoWindowMarker() {
		return infoWindowMarker;
	}

	/** What a tap on the marker does: the listener may handle it, otherwise its info window shows. */
	public void clickMarker(Marker marker) {
		if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
			showInfoWindow(marker);
		}
	}

	public void showInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		// Without an adapter view, the default window here shows only the title; the SDK's default
		// window also shows the marker's snippet.
		if (window == null && marker.getTitle() != null) {
			TextView title = new TextView(view.getContext());
			title.setText(marker.getTitle());
			title.setTextColor(Color.BLACK);
			title.setBackgroundColor(Color.WHITE);
			title.setPadding(16, 8, 16, 8);
			window = title;
		}
		infoWindowMarker = window != null ? marker : null;
		view.setInfoWindow(window);
	}

	void hideInfoWindow() {
		infoWindowMarker = null;
		view.setInfoWindow(null);
	}

	public void removeMarker(Marker marker) {
		markers.remove(marker);
		if (infoWindowMarker == marker) {
			hideInfoWindow();
		}
		redraw();
	}

	/** Adds a route line through the points; the returned list identifies it for removeLine. */
	public List<LatLng> addLine(List<LatLng> points) {
		List<LatLng> line = new ArrayList<LatLng>(points);
		lines.add(line);
		redraw();
		return line;
	}

	public void removeLine(List<LatLng> line) {
		lines.remove(line);
		redraw();
	}

	List<List<LatLng>> getLines() {
		return lines;
	}

	public void redraw() {
		view.invalidate();
	}

	/** Screen position of a point in a view of the given size, at the current camera. */
	float[] toScreen(LatLng point, int width, int height) {
		// Latitude maps linearly here, unlike the SDK's Mercator projection, so points far from
		// the centre sit away from their true screen places.
		double perDegree = 256 * Math.pow(2, zoom) / 360;
		return new float[] { (float) (width / 2.0 + (point.longitude - target.longitude) * perDegree),
				(float) (height / 2.0 - (point.latitude - target.latitude) * perDegree) };
	}

	void updateLocating() {
		boolean wanted = myLocationEnabled && locationSource != null && view.isResumed();
		if (wanted && !locating) {
			locating = true;
			locationSource.activate(locationListener);
		} else if (!wanted && locating) {
			locating = false;
			locationSource.deactivate();
		}
	}
}
