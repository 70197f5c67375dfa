/*
 * Maps the stock title bar icons to the app's drawable resource ids, for use as TitleBar icon
 * values.
 */
package com.yx.ui.base.widgets;

import com.teltalia.customer.R;

/**
 * Stock title bar icons.
 */
public enum TitleBarIcon {
	LEFT_ICON_BACK(R.drawable.yx_title_icon_back),
	LEFT_ICON_LOCATE(R.drawable.yx_title_icon_locate),
	RIGHT_ICON_QRCODE(R.drawable.yx_title_icon_qrcode);

	private final int resId;

	TitleBarIcon(int resId) {
		this.resId = resId;
	}

	/**
	 * Drawable id of the icon, for setLeftIcon / setRightIcon.
	 */
	public int getValue() {
		return resId;
	}
}
