/*
 * Opens a tapped favorite's link through UriManager, which receives the activity's context and the
 * link string.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import com.teltalia.customer.db.Favorites;
import com.teltalia.customer.uri.UriManager;
import com.yx.util.AppLog;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final MyFavoriteActivity activity;

	FavoriteItemClickListener(MyFavoriteActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list position is one ahead of the adapter index, so tapping list position 1 reads
		// favorite 0.
		Favorites favorite = this.activity.adapter.getFavorite(position-1);
		AppLog.d(MyFavoriteActivity.TAG, "onItemClick visit="
				+ favorite.getLink());
		String uri = favorite.getLink();
		
		UriManager.getInstance().open(this.activity.getActivity(), uri);
		
		
	}

}
