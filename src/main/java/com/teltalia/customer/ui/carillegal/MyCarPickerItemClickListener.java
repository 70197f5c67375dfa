/*
 * When a saved car is picked, copies its getFadongji and getChejia values into the engine and
 * chassis fields, splits its plate into prefix and body, refreshes the city id from the current
 * city text, then closes the popup.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;
import android.widget.AdapterView;

import com.teltalia.customer.db.MyCar;
import com.yx.util.AppLog;

class MyCarPickerItemClickListener implements AdapterView.OnItemClickListener{

final WeiZhangActivity activity;
	

	MyCarPickerItemClickListener(WeiZhangActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppLog.debug("WeiZhangActivity", " myCarPickerItemClickListener position="
				+ position);
		
		MyCar myCar = activity.myCars.get(position);
		if(myCar != null){
			activity.engineEdit.setText(myCar.getFadongji());
			activity.chassisEdit.setText(myCar.getChejia());
			String plate = myCar.getPai();
			
			// The first character becomes the prefix and the rest the plate body, so "A12345"
			// gives prefix "A" and body "12345"; a plate of one or two characters leaves both
			// fields as they were.
			if(plate != null && plate.length() > 2){
				
				String plate_prefix = plate.substring(0, 1);
				String plate_rear = plate.substring(1, plate.length());
				if(plate_prefix != null && plate_rear != null){

					activity.plateEdit.setText(plate_rear);
					activity.platePrefixView.setText(plate_prefix);

				}
			}
			
			//get city_id when choose myCar
			String city_id = activity.findCityId(activity.weizhangList, activity.cityView.getText().toString());
			// The city id field is only overwritten when the lookup finds an id for the displayed
			// city.
			if(city_id != null) activity.cityIdView.setText(city_id);
		}

			
		activity.popupWindow.dismiss();
	}

}
