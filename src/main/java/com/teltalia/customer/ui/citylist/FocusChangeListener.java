/*
 * Receives focus changes of the search box for CitySearchActivity and ignores them.
 */
package com.teltalia.customer.ui.citylist;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

	final CitySearchActivity activity;
	FocusChangeListener(CitySearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

}
