// Stand-in for the styled dialogs' cancel listener (obfuscated name kept as called).
package com.avast.android.dialogs.a;

/** Told when the dialog with this request code is cancelled (back key or a touch outside). */
public interface a_2 {
	void a(int requestCode);
}
