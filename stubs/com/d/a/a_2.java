// Stand-in for the swipe-menu list's menu (obfuscated name kept as called).
package com.d.a;

import java.util.ArrayList;
import java.util.List;

/** The items of one row's menu, in the order they were added (left to right); built per row. */
public class a_2 {
	private final List<d_2> items = new ArrayList<d_2>();

	public void a(d_2 item) {
		items.add(item);
	}

	public List<d_2> getMenuItems() {
		return items;
	}
}
