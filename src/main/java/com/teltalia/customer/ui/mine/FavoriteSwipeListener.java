/*
 * Swipe listener for the favorites list whose start and end callbacks do nothing; it only holds a
 * reference to the activity.
 */
package com.teltalia.customer.ui.mine;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class FavoriteSwipeListener implements SwipeMenuListView.OnSwipeListener {

	
    final MyFavoriteActivity activity;

    FavoriteSwipeListener(MyFavoriteActivity activity) {
	
        this.activity = activity;
    }
	
	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}

}
