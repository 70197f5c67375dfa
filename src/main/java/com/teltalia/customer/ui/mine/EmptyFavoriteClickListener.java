/*
 * Click handler held by a MyFavoriteActivity whose onClick ignores the click, so the view it is
 * set on does nothing.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class EmptyFavoriteClickListener implements View.OnClickListener {

	
	 final MyFavoriteActivity activity;

	 EmptyFavoriteClickListener(MyFavoriteActivity activity) {
		
		 this.activity = activity;
	 }
	@Override
	public void onClick(View v) {
	}

}
