package com.teltalia.customer.uri;

import android.view.View;
import android.widget.AdapterView;

/**
 * The position indexes uriList directly, so list and adapter order must match.
 */
class UriTestItemClickListener implements AdapterView.OnItemClickListener {

	final UriTestActivity activity;

	UriTestItemClickListener(UriTestActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		String uri = activity.uriList.get(position);
		UriManager.getInstance().open(activity, uri);
	}

}
