/*
 * Handles the back button in the city list title bar by finishing the activity that hosts the
 * fragment.
 */
package com.teltalia.customer.ui.citylist;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CityListFragment fragment;

	BackClickListener(CityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

}
