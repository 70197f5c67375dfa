/*
 * Closes the owning MyMessageActivity by calling finish when the view it is set on is clicked.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class MessageBackListener implements android.view.View.OnClickListener {

	
	final MyMessageActivity activity;

	MessageBackListener(MyMessageActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
