/*
 * Handles taps on a message row's swipe menu by passing the message at that position to
 * MyMessageActivity.deleteMessage when index 0, the delete item, is tapped.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.db.Messages;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class MessageMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

	 final MyMessageActivity activity;

	    MessageMenuItemListener(MyMessageActivity activity) {
		
	        this.activity = activity;
	    }

	    @Override
	    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
	        // The swipe position indexes the activity's messages list as given, with no one-row
	        // offset.
	        final Messages upMessages = this.activity.messages.get(position);
	        switch (index) {
	            case 0:
	            	MyMessageActivity.deleteMessage(this.activity, upMessages);
	                break;
	        }
	        // Returning false lets the swipe list close the menu after the tap.
	        return false;
	    }

}
