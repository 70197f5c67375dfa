/*
 * Back handler for the map screen: it finishes the activity and then shows a toast about returning
 * to the merchant list.
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

import com.yx.util.ToastUtil;

class BackToListClickListener implements View.OnClickListener {
	final AmapMapViewActivity activity;

	BackToListClickListener(AmapMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		ToastUtil.show(activity.getApplicationContext(), "返回商家列表");
	}
}
