package com.teltalia.customer.ui.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.teltalia.customer.R;
import com.d.a.a_2;
import com.d.a.c_2;
import com.d.a.d_2;

/**
 * Builds the single delete item for the message swipe menu, with colour rgb(255, 102, 51) and a
 * width of 90dp.
 */
class MessageMenuCreator implements c_2 {

	 final MyMessageActivity activity;

	 MessageMenuCreator(MyMessageActivity activity) {
		
		 this.activity = activity;
	 }

	
	 @Override
	    public void a(a_2 menu) {
			 d_2 favItem = new d_2(
	                 this.activity.getApplicationContext());
	         favItem.b(new ColorDrawable(Color
	                 .rgb(0xff, 0x66, 0x33)));
	         favItem.g(this.activity.dp2px(90));
	         favItem.d(R.string.delete_menu);
	         favItem.c(this.activity.getResources().getColor(R.color.global_white));
	         favItem.b(18);
	         menu.a(favItem);

	     }


}
