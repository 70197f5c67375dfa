/*
 * Handles a tap on a city in the region popup: the tapped name fills the activity's city field,
 * the matching Weizhang record, if any, drives the hints and city id, and the popup closes.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;
import android.widget.AdapterView;

import com.teltalia.customer.db.Weizhang;
import com.yx.util.AppLog;
import com.yx.util.SelectionUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {

final WeiZhangActivity activity;
	
	CityItemClickListener(WeiZhangActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppLog.debug("WeiZhangActivity", " cityItemClickListener position="
				+ position);

		SelectionUtils.onItemSelected(parent.getContext(), activity.regionAdapter.getCityName(position));
		activity.cityView.setText(activity.regionAdapter.getCityName(position));
		
		Weizhang weizhang = activity.findByCity(activity.weizhangList,
				activity.regionAdapter.getCityName(position));
		// With no match for the name, the hints and city id keep their previous values, and the
		// popup still closes below.
		if (weizhang != null) {

			activity.updateHints(weizhang);
			activity.cityIdView.setText(weizhang.getCity_id());
			
		}

		activity.popupWindow.dismiss();
	}
}
