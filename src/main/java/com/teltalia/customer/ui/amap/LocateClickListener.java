package com.teltalia.customer.ui.amap;

import android.view.View;

import com.amap.api.maps2d.q;

class LocateClickListener implements View.OnClickListener {
	final RescueActivity activity;

	LocateClickListener(RescueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Recenters on the position the map returns from j(), not on lastLocation. It does nothing
		// while the map or that position is null.
		if (null != activity.aMap) {
			if (null != activity.aMap.j()) {
				activity.aMap.b(
						q.a(AmapUtil.toLatLng(Double.valueOf(
								activity.aMap.j().getLatitude()),
								Double.valueOf(activity.aMap.j().getLongitude())),
								16));

			}
		}
	}
}
