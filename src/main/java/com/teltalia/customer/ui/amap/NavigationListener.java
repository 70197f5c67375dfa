/*
 * Sheet-item handler that calls navigateAmap with only the selected marker's coordinates. It still
 * requires a current location, along with a non-empty markerItems and a selected id. Otherwise it
 * shows the location-failure toast.
 */
package com.teltalia.customer.ui.amap;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.OnSheetItemClickListener;
import com.yx.util.ToastUtil;

class NavigationListener implements OnSheetItemClickListener {
	final AmapMapViewActivity activity;

	NavigationListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		if (null != activity.currentLocation && AmapMapViewActivity.markerItems.size() > 0 && null != activity.selectedMarkerId) {
			activity.navigateAmap(AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getLatitude(),
					AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getLongitude());
		} else {
			ToastUtil.show(activity.getActivity(), R.string.amap_msg_location_fail);
		}
	}
}
