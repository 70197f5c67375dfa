// Stand-in for the styled dialogs' date listener (obfuscated name kept as called).
package com.avast.android.dialogs.a;

import java.util.Date;

/** a: the positive button was pressed with this date; b: the negative one. */
public interface g {
	void a(int requestCode, Date date);

	void b(int requestCode, Date date);
}
