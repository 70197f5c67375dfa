/*
 * Handles a tap on the title-bar city button. It records a stats event through the clicked view's
 * context, which must be an Activity for the cast, then opens the city list fragment in a
 * container activity.
 */
package com.teltalia.customer.ui.main;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltalia.customer.ui.citylist.CityListFragment;
import com.stats.agent.StatsAgent;
import com.yx.ui.base.FragmentContainerActivity;

class CityClickListener implements OnClickListener {
	
	final FragmentHome owner;
	
	CityClickListener(FragmentHome owner) {
		this.owner = owner;
	}
	public void onClick(View v) 
	{
		StatsAgent.onEvent((Activity) v.getContext(),
				"fragment_home_city");
		FragmentContainerActivity.launch(
				this.owner.getActivity(),
				CityListFragment.class, null);
	}

}
