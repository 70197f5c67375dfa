// Stand-in for the swipe-menu list's swipe listener (obfuscated name kept as called).
package com.d.a;

/** a: a swipe on the row at adapter position starts; b: it ends. */
public interface j {
	void a(int position);

	void b(int position);
}
