package com.teltalia.customer.ui.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long presses are not consumed, so they trigger no action of their own.
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyMessageActivity activity;

	MessageItemLongClickListener(MyMessageActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		return false;
	}

}
