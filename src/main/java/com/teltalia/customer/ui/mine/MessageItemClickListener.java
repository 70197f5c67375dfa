/*
 * Opens a tapped message's link through UriManager, using the activity's context and the link
 * string.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import com.teltalia.customer.db.Messages;
import com.teltalia.customer.uri.UriManager;
import com.yx.util.AppLog;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MyMessageActivity activity;

	MessageItemClickListener(MyMessageActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// List positions run one ahead of adapter indexes, so list position 1 is message 0.
		Messages message = this.activity.adapter.getMessage(position-1);
		AppLog.d("MyMessageActivity", "onItemClick visit="
				+ message.getLink());
		String uri = message.getLink();
		
		UriManager.getInstance().open(activity.getActivity(), uri);
		
		
	}

}
