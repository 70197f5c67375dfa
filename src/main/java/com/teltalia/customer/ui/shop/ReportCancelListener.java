/*
 * Handler for the report dialog's cancel button; its onClick is empty, so no report is sent.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;

class ReportCancelListener implements View.OnClickListener {
	final ShopCommentActivity activity;

	ReportCancelListener(ShopCommentActivity shopCommentActivity) {
		this.activity = shopCommentActivity;
	}

	@Override
	public void onClick(View v) {
	}
}
