// Stand-in for the AMap 2D map SDK's MapView: draws markers, route lines and my location on a plain ground.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.List;

/**
 * No map tiles: markers, lines and my location are drawn at their places around the camera centre,
 * over the view's background (a plain ground when it has none).
 * A tap on a marker goes to {@link AMap#clickMarker}; a tap elsewhere closes the info window, which
 * shows at the top of the view.
 */
public class MapView extends FrameLayout {
	private static final String KEY_LAT = "amap_camera_lat";
	private static final String KEY_LNG = "amap_camera_lng";
	private static final String KEY_ZOOM = "amap_camera_zoom";

	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean resumed;
	private View infoWindow;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
			map.setCamera(new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG)),
					savedInstanceState.getFloat(KEY_ZOOM));
		}
	}

	public void onResume() {
		resumed = true;
		map.updateLocating();
	}

	public void onPause() {
		resumed = false;
		map.updateLocating();
	}

	public void onDestroy() {
		onPause();
		map.hideInfoWindow();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putDouble(KEY_LAT, map.getCameraTarget().latitude);
		outState.putDouble(KEY_LNG, map.getCameraTarget().longitude);
		outState.putFloat(KEY_ZOOM, map.getCameraZoom());
	}

	boolean isResumed() {
		return resumed;
	}

	void setInfoWindow(View window) {
		if (infoWindow != null) {
			removeView(infoWindow);
		}
		infoWindow = window;
		if (window != null) {
			if (window.getParent() instanceof FrameLayout) {
				((FrameLayout) window.getParent()).removeView(window);
			}
			addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		float density = getResources().getDisplayMetrics().density;
		if (getBackground() == null) {
			canvas.drawColor(0xffeeeae0);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * density);
		paint.setColor(0xff3366cc);
		for (List<LatLng> line : map.getLines()) {
			for (int n = 1; n < line.size(); n++) {
				float[] from = map.toScreen(line.get(n - 1), width, height);
				float[] to = map.toScreen(line.get(n), width, height);
				canvas.drawLine(from[0], from[1], to[0], to[1], paint);
			}
		}
		paint.setStyle(Paint.Style.FILL);
		float radius = 8 * density;
		for (Marker marker : map.getMarkers()) {
			if (marker.getPosition() == null) {
				continue;
			}
			float[] p = map.toScreen(marker.getPosition(), width, height);
			BitmapDescriptor icon = marker.getIcon();
			Bitmap bitmap = icon != null ? icon.getBitmap() : null;
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, p[0] - marker.getAnchorU() * bitmap.getWidth(),
						p[1] - marker.getAnchorV() * bitmap.getHeight(), paint);
			} else {
				// A marker without a bitmap is drawn here as a dot in its hue; the SDK draws its
				// default pin.
				paint.setColor(Color.HSVToColor(new float[] { icon != null ? icon.getHue() : 0f, 1f, 1f }));
				canvas.drawCircle(p[0] + (0.5f - marker.getAnchorU()) * 2 * radius,
						p[1] + (0.5f - marker.getAnchorV()) * 2 * radius, radius, paint);
			}
		}
		Location location = map.getMyLocation();
		if (location != null) {
			float[] p = map.toScreen(new LatLng(location.getLatitude(), location.getLongitude()), width, height);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(p[0], p[1], 7 * density, paint);
			paint.setColor(0xff2277ff);
			canvas.drawCircle(p[0], p[1], 5 * density, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			Marker hit = null;
			double best = 24 * getResources().getDisplayMetrics().density;
			for (Marker marker : map.getMarkers()) {
				if (marker.getPosition() != null) {
					float[] p = map.toScreen(marker.getPosition(), getWidth(), getHeight());
					double distance = Math.hypot(p[0] - event.getX(), p[1] - event.getY());
					if (distance <= best) {
						best = distance;
						hit = marker;
					}
				}
			}
			if (hit != null) {
				map.clickMarker(hit);
			} else {
				map.hideInfoWindow();
			}
			performClick();
		}
		// Every touch is consumed, but only a finger lift acts: there is no drag or pinch, unlike
		// the SDK's map, where gestures move the camera.
		return true;
	}
}
