/*
 * Handles a tap on the single extra entry below the grid. When the network is available, it
 * records a stats event and opens the link of the first funext entry through UriManager. Otherwise
 * it shows a short network-error toast.
 */
package com.teltalia.customer.ui.main;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.teltalia.customer.uri.UriManager;
import com.stats.agent.StatsAgent;
import com.yx.util.NetworkUtil;

class FunextClickListener implements OnClickListener {
	
	final FragmentHome owner;
	
	FunextClickListener(FragmentHome owner) {
		this.owner = owner;
	}
	public void onClick(View v) 
	{
		if (NetworkUtil
				.isNetworkAvailable(this.owner.getActivity())) {
			StatsAgent.onEvent(this.owner.getActivity(),
					"fragment_home_bottom_item");
			UriManager.getInstance().open(this.owner.getActivity(), this.owner.funextPages.get(0).getLink());

		} else {
			Toast.makeText(this.owner.getActivity(),
					"网络错误,请检查网络连接！", Toast.LENGTH_SHORT).show();
		}
	}

}
