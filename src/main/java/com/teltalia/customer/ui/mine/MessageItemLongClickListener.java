package com.teltalia.customer.ui.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press asks whether to delete the message.
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyMessageActivity activity;

	MessageItemLongClickListener(MyMessageActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// As with a tap, the list position is one ahead of the adapter index.
		MyMessageActivity.showDeleteDialog(this.activity, this.activity.adapter.getMessage(position-1));
		return true;
	}

}
