/*
 * Supplies the view the map pops up for a marker. Each time the map asks for an info window, a
 * fresh view is inflated from amap_marker_info_window, and renderTitle fills its title field from
 * the marker's title. getInfoContents only logs the marker id and returns null.
 */
package com.teltalia.customer.ui.amap;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import com.teltalia.customer.R;
import com.yx.util.AppLog;

public class AmapInfoWindow implements AMap.InfoWindowAdapter {
	private static final String logTag = "AmapInfoWindow";
	
	private Context context;
	
	public AmapInfoWindow(Context context) {
		this.context = context;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		AppLog.debug(logTag, "getInfoWindow: Marker title = " + marker.getTitle());
		View v = null;
		// A new view is inflated on every call with no parent, so no view is shared between
		// markers.
		v = LayoutInflater.from(this.context).inflate(R.layout.amap_marker_info_window, null);
		renderTitle(marker, v);
		return v;
	}
	/**
	 * 自定义样式 
	 */
	public void renderTitle(Marker marker, View view) {
		
		String title = marker.getTitle();
		AppLog.debug(logTag, "render title = " + title);
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		// A null title gives empty text rather than leaving the view as inflated. A non-null title
		// is wrapped in a span that colours its whole length black.
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
					titleText.length(), 0);
			// setTextSize without a unit takes scaled pixels.
			titleUi.setTextSize(12);
			titleUi.setText(titleText);

		} else {
			titleUi.setText("");
		}
	}
	
	
	@Override
	public View getInfoContents(Marker marker) {
		AppLog.debug(logTag, "getInfoContents Marker Id = " + marker.getId());
		return null;
	}
}
