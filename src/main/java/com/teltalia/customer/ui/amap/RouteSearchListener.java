/*
 * Sheet-item handler that calls searchRoute from the current location to the selected marker, with
 * both points wrapped as LatLonPoint. It needs a current location, a non-empty markerItems and a
 * selected id. Otherwise it shows the no-result search toast, not a location error.
 */
package com.teltalia.customer.ui.amap;

import com.amap.api.services.core.LatLonPoint;
import com.teltalia.customer.R;
import com.yx.ui.base.widgets.OnSheetItemClickListener;
import com.yx.util.ToastUtil;

class RouteSearchListener implements OnSheetItemClickListener {
	final AmapMapViewActivity activity;

	RouteSearchListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		if (null != activity.currentLocation && AmapMapViewActivity.markerItems.size() > 0 && null != activity.selectedMarkerId) {
			activity.searchRoute(new LatLonPoint(activity.currentLocation.getLatitude(), activity.currentLocation
					.getLongitude()), new LatLonPoint(AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getLatitude(),
					AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getLongitude()));
		} else {
			ToastUtil.show(activity.getActivity(), R.string.amap_search_no_result);
		}
	}
}
