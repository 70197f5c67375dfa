/*
 * Caches a car-wash row's title and price views and stores itself as the row's tag, so the adapter
 * can find them again when the row is reused.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;
import android.widget.TextView;

import com.teltalia.customer.R;

class CarWashViewHolder {

	final CarWashAdapter adapter;
	TextView title;
	TextView price;
	
	public CarWashViewHolder(CarWashAdapter carWashAdapter, View convertView) {
		this.adapter = carWashAdapter;
		title = (TextView) convertView.findViewById(R.id.shop_carwash_item_title);
		price = (TextView) convertView.findViewById(R.id.shop_carwash_item_price);
		convertView.setTag(this);;
	}

}
