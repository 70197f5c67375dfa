/*
 * Finishes the owning SearchResultActivity when the view it is attached to is clicked.
 */
package com.teltalia.customer.ui.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {
		final SearchResultActivity activity;
		BackClickListener(SearchResultActivity a) { activity = a; }
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
