/*
 * Closes the owning MyOrderActivity by calling finish when the view it is set on is clicked.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class OrderBackListener implements android.view.View.OnClickListener {

	
	final MyOrderActivity activity;

	OrderBackListener(MyOrderActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
