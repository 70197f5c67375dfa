package com.teltalia.customer.ui.carillegal;

import android.view.View;

/**
 * Finishes the activity returned by getActivity whenever the view is clicked.
 */
class ActivityFinishClickListener implements View.OnClickListener{

final WeiZhangActivity activity;

	
	ActivityFinishClickListener(WeiZhangActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.getActivity().finish();
	}

}
