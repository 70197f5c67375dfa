/*
 * Retry action on the error title bar: it hides the error tip, shows the loading dialog and
 * requests page 0 again as a refresh.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ShopCommentActivity activity;

	RetryClickListener(ShopCommentActivity shopCommentActivity) {
		this.activity = shopCommentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideTipView();
		// 显示等待框
		activity.showLoadingDialog();
		// 从服务器获取数据
		activity.loadDataFromServer(true);
	}
}
