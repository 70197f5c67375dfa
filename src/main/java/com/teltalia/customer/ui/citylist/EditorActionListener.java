/*
 * Reacts to the keyboard's search action in the city search box.
 */
package com.teltalia.customer.ui.citylist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.yx.util.PreferencesManager;

class EditorActionListener implements TextView.OnEditorActionListener {

	final CitySearchActivity activity;
	
	EditorActionListener(CitySearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			activity.searchEdit.clearFocus();
			Bundle bundle = new Bundle();					
			// The boolean preference left, defaulting to true, picks the category: true gives
			// service, false gives shop.
			String category = PreferencesManager.getInstance().getPreferences().getBoolean("left", true) ? "service" : "shop" ;
			bundle.putString("category", category);
			bundle.putString("keyword", activity.searchEdit.getText().toString());
		}
		// Returns false for every action, so the event is never consumed here.
		return false;
	}

}
