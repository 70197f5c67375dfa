/*
 * When the confirm area is clicked, saves the located city as the selected one if the list
 * contains it.
 */
package com.teltalia.customer.ui.citylist;

import android.view.View;

import com.teltalia.customer.core.AppPreferences;
import com.yx.util.ToastUtil;

class ConfirmClickListener implements View.OnClickListener {
	final CityListFragment fragment;

	ConfirmClickListener(CityListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Without a fix the click does nothing. With a fix, the name shown in currentCityView must
		// be in the list; otherwise only a toast appears.
		if (fragment.locationHelper.hasLocation()) {
			String cityName = fragment.currentCityView.getText().toString();
			if (fragment.cityAdapter != null && fragment.cityAdapter.containsCity(cityName)) {
				ToastUtil.show(fragment.getActivity(), cityName + "已选择");
				AppPreferences.setSelectedCityId(fragment.cityAdapter.getCityCode(cityName));
				AppPreferences.setSelectedCityName(cityName);
				fragment.getActivity().finish();
			} else {
				ToastUtil.show(fragment.getActivity(), "不支持的城市");
			}
		}
	}
}
