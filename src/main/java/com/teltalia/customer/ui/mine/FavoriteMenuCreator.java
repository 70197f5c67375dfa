/*
 * Builds the swipe menu for each favorite row from one delete item. The item has a solid RGB
 * background, is 90dp wide through the activity's dp2px, and shows the delete_menu title in
 * global_white at size 18. As the menu's only item it gets index 0, which FavoriteMenuItemListener
 * treats as delete.
 */
package com.teltalia.customer.ui.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.teltalia.customer.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class FavoriteMenuCreator implements SwipeMenuCreator {

	 final MyFavoriteActivity activity;

	 FavoriteMenuCreator(MyFavoriteActivity activity) {
		
		 this.activity = activity;
	 }

	
	 @Override
	    public void create(SwipeMenu menu) {
			 SwipeMenuItem deleteItem = new SwipeMenuItem(
	                 this.activity.getApplicationContext());
	         deleteItem.setBackground(new ColorDrawable(Color
	                 .rgb(0xff, 0x66, 0x33)));
	         deleteItem.setWidth(this.activity.dp2px(90));
	         deleteItem.setTitle(R.string.delete_menu);
	         deleteItem.setTitleColor(this.activity.getResources().getColor(R.color.global_white));
	         deleteItem.setTitleSize(18);
	         menu.addMenuItem(deleteItem);

	     }


}
