package com.teltalia.customer.ui.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.teltalia.customer.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * Builds the single delete item for the message swipe menu, with colour rgb(255, 102, 51) and a
 * width of 90dp.
 */
class MessageMenuCreator implements SwipeMenuCreator {

	 final MyMessageActivity activity;

	 MessageMenuCreator(MyMessageActivity activity) {
		
		 this.activity = activity;
	 }

	
	 @Override
	    public void create(SwipeMenu menu) {
			 SwipeMenuItem favItem = new SwipeMenuItem(
	                 this.activity.getApplicationContext());
	         favItem.setBackground(new ColorDrawable(Color
	                 .rgb(0xff, 0x66, 0x33)));
	         favItem.setWidth(this.activity.dp2px(90));
	         favItem.setTitle(R.string.delete_menu);
	         favItem.setTitleColor(this.activity.getResources().getColor(R.color.global_white));
	         favItem.setTitleSize(18);
	         menu.addMenuItem(favItem);

	     }


}
