// Stand-in for the expand tab view's selection listener.
package com.yyn.view;

/** Told of the id and text of the item picked in an ExpandView. */
public interface OnSelectListener {
	void onSelect(String id, String showText);
}
