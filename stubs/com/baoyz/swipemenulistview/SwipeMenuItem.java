// Stand-in for SwipeMenuListView's SwipeMenuItem: the swipe-menu list's menu item.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One menu item: background, title (from a string resource), title colour and size (sp), width (px). */
public class SwipeMenuItem {
	final Context context;
	Drawable background;
	String title;
	int titleColor = 0xff000000;
	int titleSize = 15;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setTitleSize(int titleSizeSp) {
		titleSize = titleSizeSp;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * Resource titles only here; the library's item also takes string titles and icons.
	 */
	public void setTitle(int titleRes) {
		title = context.getString(titleRes);
	}

	public void setWidth(int widthPx) {
		width = widthPx;
	}
}
