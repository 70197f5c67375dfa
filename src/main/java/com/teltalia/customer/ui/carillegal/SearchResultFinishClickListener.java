package com.teltalia.customer.ui.carillegal;

import android.view.View;

/**
 * Finishes the activity returned by getActivity whenever the view is clicked.
 */
class SearchResultFinishClickListener implements View.OnClickListener{

	final WeiZhangSearchResultActivity activity;

		
		SearchResultFinishClickListener(WeiZhangSearchResultActivity activity) {
			this.activity = activity;
		}


		@Override
		public void onClick(View v) {
			activity.getActivity().finish();
		}

}
