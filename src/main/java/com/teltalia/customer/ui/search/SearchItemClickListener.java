/*
 * Opens a search result's link through UriManager when its row is clicked. The link is fixed at
 * construction, and the adapter's context must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.teltalia.customer.ui.search;

import android.app.Activity;
import android.view.View;

import com.teltalia.customer.uri.UriManager;
import com.yx.util.AppLog;

class SearchItemClickListener implements View.OnClickListener {
	final SearchListViewAdapter adapter;
	private final String link;
	SearchItemClickListener(SearchListViewAdapter a, String link) { 
		adapter = a; 
		this.link = link;
	}
	
	
	@Override
	public void onClick(View v) {
		AppLog.d(adapter.TAG, "onItemClick visit="+link);					
		UriManager.getInstance().open((Activity)adapter.context, link);
	}

}
