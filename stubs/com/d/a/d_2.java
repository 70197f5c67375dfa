// Stand-in for the swipe-menu list's menu item (obfuscated name kept as called).
package com.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One menu item: background, title (from a string resource), title colour and size (sp), width (px). */
public class d_2 {
	final Context context;
	Drawable background;
	String title;
	int titleColor = 0xff000000;
	int titleSize = 15;
	int width;

	public d_2(Context context) {
		this.context = context;
	}

	public void b(Drawable background) {
		this.background = background;
	}

	public void b(int titleSizeSp) {
		titleSize = titleSizeSp;
	}

	public void c(int titleColor) {
		this.titleColor = titleColor;
	}

	public void d(int titleRes) {
		title = context.getString(titleRes);
	}

	public void g(int widthPx) {
		width = widthPx;
	}
}
