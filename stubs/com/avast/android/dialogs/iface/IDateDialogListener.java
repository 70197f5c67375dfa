// Stand-in for the styled dialogs' date listener (IDateDialogListener).
package com.avast.android.dialogs.iface;

import java.util.Date;

/** The positive or the negative button was pressed with this date. */
public interface IDateDialogListener {
	void onPositiveButtonClicked(int requestCode, Date date);

	void onNegativeButtonClicked(int requestCode, Date date);
}
