/*
 * Sheet-item handler that passes the current location and the selected marker's coordinates to
 * navigateBaiduMap. It needs a current location, a non-empty markerItems and a selected marker id.
 * If any of these is missing, it shows the location-failure toast instead.
 */
package com.teltalia.customer.ui.amap;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.OnSheetItemClickListener;
import com.yx.util.ToastUtil;

class DirectionListener implements OnSheetItemClickListener {
	final AmapMapViewActivity activity;

	DirectionListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		if (null != activity.currentLocation && AmapMapViewActivity.markerItems.size() > 0 && null != activity.selectedMarkerId) {
			activity.navigateBaiduMap(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude(),
					AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getLatitude(),
					AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getLongitude());
		} else {
			ToastUtil.show(activity.getActivity(), R.string.amap_msg_location_fail);
		}
	}
}
