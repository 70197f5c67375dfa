/*
 * Caches the two TextViews of a car row so that getView can avoid repeated findViewById lookups.
 * The adapter fills in the fields right after construction.
 */
package com.teltalia.customer.ui.mycar;

import android.widget.TextView;

class MyCarViewHolder {
	
	final MyCarListAdapter adapter;
	
	MyCarViewHolder(MyCarListAdapter myCarListAdapter) {
		
		adapter = myCarListAdapter;
	}

	TextView paiView;
	TextView carNameView;
}
