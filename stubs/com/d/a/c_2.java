// Stand-in for the swipe-menu list's menu creator (obfuscated name kept as called).
package com.d.a;

/** Fills the menu of one row with its items. */
public interface c_2 {
	void a(a_2 menu);
}
