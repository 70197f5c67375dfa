/*
 * Swipe listener for the message list whose start and end callbacks do nothing; it only holds a
 * reference to the activity.
 */
package com.teltalia.customer.ui.mine;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class MessageSwipeListener implements SwipeMenuListView.OnSwipeListener {

	
    final MyMessageActivity activity;

    MessageSwipeListener(MyMessageActivity activity) {
	
        this.activity = activity;
    }
	
	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}

}
