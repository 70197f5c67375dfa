/*
 * Handles the server reply for the city list that CityListFragment requests. Errors and messages
 * become a toast and a log entry. A parsed reply replaces the cached cities in the database and
 * rebuilds the list, and once a location fix exists it also updates the hint text and the confirm
 * button through the fragment's package-private fields.
 */
package com.teltalia.customer.ui.citylist;

import android.view.View;

import com.teltalia.customer.R;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.CitiesDataRsp;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

class CitiesCallback extends ResponseHandler{

	final CityListFragment fragment;
	
	CitiesCallback(CityListFragment fragment, Object dataClass){
		super(dataClass);
		this.fragment = fragment;
	}
	
	@Override
	public void onError(int errcode, String message) {
		ToastUtil.show(fragment.getActivity(), "onError =" + message + "   errorcode =" + errcode);
		AppLog.e("CityListFragment", "onError");
	}

	@Override
	public void onMessage(String message) {
		ToastUtil.show(fragment.getActivity(), "onAuthError =" + message);

		AppLog.e("CityListFragment", "onAuthError = " + message);
	}

	@Override
	public void onParsed(JSONObject json, Object obj) {
		CitiesDataRsp response = (CitiesDataRsp) obj;
		if (response != null) {
			AppLog.d("CityListFragment", "size:" + response.getCities());
			// Clearing before saving makes the table match the latest reply; an empty city list
			// leaves the table empty, since saveCities writes nothing for empty input.
			CityStore.clearCities();
			CityStore.saveCities(response.getCities());
			fragment.showCities(CityStore.convertToCitys(response.getCities()));
			// Without a fix this step is skipped, and onLocated checks the list when the location
			// arrives.
			if (fragment.locationHelper.hasLocation()) {
				fragment.hintView.setVisibility(View.VISIBLE);
				// A list that lacks currentCity gets the hint, and confirm is disabled.
				if (fragment.cityAdapter != null && !fragment.cityAdapter.containsCity(fragment.currentCity)) {
					fragment.hintView.setText("不支持的城市");
					fragment.confirmLayout.setEnabled(false);
				} else {
					fragment.hintView.setText(R.string.city_hint);
					fragment.confirmLayout.setEnabled(true);
				}
			}
		} else {
			AppLog.e("CityListFragment", "onSuccess obj==null");
		}
	
	}
}
