/*
 * Handles taps on a favorite row's swipe menu by passing the favorite at that position to the
 * activity's deleteFavorite when index 0, the delete item, is tapped.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.db.Favorites;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class FavoriteMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

	 final MyFavoriteActivity activity;

	    FavoriteMenuItemListener(MyFavoriteActivity activity) {
		
	        this.activity = activity;
	    }

	    @Override
	    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
	        // The swipe position indexes the activity's favorites list as given, with no one-row
	        // offset.
	        final Favorites upFavorites = this.activity.favorites.get(position);
	        switch (index) {
	            case 0:
	            	this.activity.deleteFavorite(upFavorites);
	                break;
	        }
	        // Returning false lets the swipe list close the menu after the tap.
	        return false;
	    }

}
