package com.teltalia.customer.ui.mine;

import com.d.a.j;

/**
 * Swipe callbacks are taken but do nothing.
 */
class MessageSwipeListener implements j {

	
    final MyMessageActivity activity;

    MessageSwipeListener(MyMessageActivity activity) {
	
        this.activity = activity;
    }
	
	@Override
	public void a(int position) {
	}

	@Override
	public void b(int position) {
	}

}
