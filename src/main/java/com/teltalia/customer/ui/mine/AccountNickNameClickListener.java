/*
 * Opens ChangeNickNameActivity when the view it is set on is clicked. It reuses the owning
 * AccountActivity's intent field rather than building a new intent.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class AccountNickNameClickListener implements View.OnClickListener {
	final AccountActivity activity;
	

	AccountNickNameClickListener(AccountActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		this.activity.intent.setClass(this.activity.getActivity(), ChangeNickNameActivity.class);
		this.activity.startActivity(this.activity.intent);
		

	}

}
