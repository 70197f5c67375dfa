// Stand-in for the styled dialogs' cancel listener (ISimpleDialogCancelListener).
package com.avast.android.dialogs.iface;

/** Told when the dialog with this request code is cancelled (back key or a touch outside). */
public interface ISimpleDialogCancelListener {
	void onCancelled(int requestCode);
}
