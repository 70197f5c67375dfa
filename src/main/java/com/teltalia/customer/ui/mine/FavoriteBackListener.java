/*
 * Closes the owning MyFavoriteActivity by calling finish when the view it is set on is clicked.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class FavoriteBackListener implements android.view.View.OnClickListener {

	
	final MyFavoriteActivity activity;

	FavoriteBackListener(MyFavoriteActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
