package com.teltalia.customer.uri;

import android.view.View;
import android.widget.AdapterView;

/**
 * Position i indexes uriList directly, so list and adapter order must match.
 */
class UriTestItemClickListener implements AdapterView.OnItemClickListener {

	final UriTestActivity activity;

	UriTestItemClickListener(UriTestActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		String uri = activity.uriList.get(i);
		UriManager.getInstance().open(activity, uri);
	}

}
