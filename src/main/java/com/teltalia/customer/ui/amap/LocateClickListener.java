package com.teltalia.customer.ui.amap;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;

class LocateClickListener implements View.OnClickListener {
	final RescueActivity activity;

	LocateClickListener(RescueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Recenters on the position the map returns from getMyLocation(), not on lastLocation. It does nothing
		// while the map or that position is null.
		if (null != activity.aMap) {
			if (null != activity.aMap.getMyLocation()) {
				activity.aMap.animateCamera(
						CameraUpdateFactory.newLatLngZoom(AmapUtil.toLatLng(Double.valueOf(
								activity.aMap.getMyLocation().getLatitude()),
								Double.valueOf(activity.aMap.getMyLocation().getLongitude())),
								16));

			}
		}
	}
}
