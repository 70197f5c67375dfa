/*
 * Click listener bound to one Favorites entry; a click hands that entry to the activity's
 * deleteFavorite, so each row needs its own instance.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

import com.teltalia.customer.db.Favorites;

class FavoriteDeleteClickListener implements View.OnClickListener {
	final MyFavoriteActivity activity;
	private final Favorites favorite;

	FavoriteDeleteClickListener(MyFavoriteActivity activity,
			Favorites favorite) {
		
		this.activity = activity;
		this.favorite = favorite;
	}

	@Override
	public void onClick(View view) {
		this.activity.deleteFavorite(this.favorite);
	}

}
