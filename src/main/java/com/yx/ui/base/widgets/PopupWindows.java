/*
 * Shows a content view as a popup at given window coordinates. init has to run before showAt, and
 * it first closes a popup this object still shows, so only one is ever open from it. A touch
 * outside the popup closes it.
 */
package com.yx.ui.base.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup showing a content view at a point of the window; a touch outside closes it.
 */
public class PopupWindows {
	/**
	 * Replaced on each init and kept for dismiss and showAt.
	 */
	private PopupWindow popup;
	private View anchor;

	/**
	 * Prepares the popup, closing one this object still shows.
	 *
	 * @param anchor    any view of the window the popup goes on
	 * @param content   the view to show
	 * @param focusable whether the popup takes focus (and key input)
	 */
	public void init(View anchor, View content, boolean focusable) {
		dismiss();
		this.anchor = anchor;
		popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				focusable);
		// A background is set so that outside touches and the back key close the popup on older
		// platform versions; being transparent, it leaves only the content visible.
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
	}

	/**
	 * Shows the popup with its top left corner at location (x, y in window coordinates).
	 */
	public void showAt(int[] location) {
		// location needs at least two entries. With TOP | LEFT gravity, x and y are measured from
		// the window's top left corner.
		popup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, location[0], location[1]);
	}

	public void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}
}
