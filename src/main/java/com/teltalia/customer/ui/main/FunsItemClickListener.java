/*
 * Handles a tap on a grid cell. It logs the tapped entry's image URL and link. If the network is
 * available, it records a stats event and opens that entry's link through UriManager; otherwise it
 * shows a network-error toast.
 */
package com.teltalia.customer.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.teltalia.customer.uri.UriManager;
import com.stats.agent.StatsAgent;
import com.yx.util.AppLog;
import com.yx.util.NetworkUtil;

class FunsItemClickListener implements OnItemClickListener {
	
	final FragmentHome owner;
	
	FunsItemClickListener(FragmentHome owner) {
		this.owner = owner;
	}
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) 
	{	
		// The position indexes owner.funsPages directly, which matches the grid rows because the
		// adapter was given that same list.
		AppLog.debug("FragmentHomedevuser01--image url= "
				+ this.owner.funsPages.get(position).getImg());
		AppLog.debug("FragmentHomedevuser01-- getLink()= "
				+ this.owner.funsPages.get(position).getLink());

		if (NetworkUtil.isNetworkAvailable(this.owner.getActivity())){
			StatsAgent.onEvent(this.owner.getActivity(),
					"fragment_home_center_grid");
			UriManager.getInstance().open(this.owner.getActivity(), this.owner.funsPages.get(position).getLink());
		}else{
			Toast.makeText(this.owner.getActivity(),
					"网络错误,请检查网络连接！", Toast.LENGTH_SHORT).show();
		}

	}
}
