/*
 * Click handler held by a MyMessageActivity whose onClick ignores the click, so the view it is set
 * on does nothing.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class EmptyMessageClickListener implements View.OnClickListener {

	
	 final MyMessageActivity activity;

	 EmptyMessageClickListener(MyMessageActivity activity) {
		
		 this.activity = activity;
	 }
	@Override
	public void onClick(View v) {
	}

}
