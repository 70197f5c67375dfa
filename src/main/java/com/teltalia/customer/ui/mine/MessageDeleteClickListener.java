/*
 * Click listener tied to one Messages entry; a click passes it, with the activity, to the static
 * MyMessageActivity.deleteMessage, so each row needs its own instance.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

import com.teltalia.customer.db.Messages;

class MessageDeleteClickListener implements View.OnClickListener {
	final MyMessageActivity activity;
	private final Messages message;

	MessageDeleteClickListener(MyMessageActivity activity, Messages message) {
		
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		MyMessageActivity.deleteMessage(this.activity, this.message);
	}

}
