/*
 * Holds the two text views of one city row; CityListAdapter keeps it as the row view's tag.
 */
package com.teltalia.customer.ui.citylist;

import android.widget.TextView;

class CityListViewHolder {
	TextView titleView;
	TextView nameView;
	final CityListAdapter adapter;

	CityListViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
