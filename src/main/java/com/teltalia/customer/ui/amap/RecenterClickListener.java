/*
 * Click handler that animates the camera to the activity's currentLocation at zoom 16. It does
 * nothing while the map or that location is null, so a tap before the first fix is ignored.
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;

class RecenterClickListener implements View.OnClickListener {
	final AmapMapViewActivity activity;

	RecenterClickListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.aMap) {
			if (null != activity.currentLocation) {
                activity.aMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(AmapUtil.toLatLng(Double.valueOf(activity.currentLocation.getLatitude()),
                                Double.valueOf(activity.currentLocation.getLongitude())),
                                16));
			}
		}
	}
}
