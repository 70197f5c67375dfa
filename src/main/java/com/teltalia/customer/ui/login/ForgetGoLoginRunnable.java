/*
 * Opens CheLoginActivity from the second recovery screen with FLAG_ACTIVITY_CLEAR_TOP, so a login
 * instance already in the task comes forward and the activities above it close.
 */
package com.teltalia.customer.ui.login;

import android.content.Intent;

class ForgetGoLoginRunnable implements Runnable {

	ForgetGoLoginRunnable(CheForgetActivity2 activity) {
		this.activity = activity;
	}
	
	final CheForgetActivity2 activity;
	
	@Override
	public void run() {

		// 跳转到登录界面
		Intent intent = new Intent();
		
		intent.setClass(activity.context, CheLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		
	}

}
