package com.yx.ui.base.widgets;

/**
 * Click on an item of an {@link ActionSheetDialog}.
 */
public interface OnSheetItemClickListener {
	/**
	 * @param which the item's number, 1 for the first item added
	 */
	void onClick(int which);
}
