// Stand-in for SwipeMenuListView's SwipeMenuCreator: the swipe-menu list's menu creator.
package com.baoyz.swipemenulistview;

/** Fills the menu of one row with its items. */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
