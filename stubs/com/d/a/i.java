// Stand-in for the swipe-menu list's menu-item click listener (obfuscated name kept as called).
package com.d.a;

/** Told of a tap on item index of the menu of the row at adapter position; true keeps the menu open. */
public interface i {
	boolean a(int position, a_2 menu, int index);
}
