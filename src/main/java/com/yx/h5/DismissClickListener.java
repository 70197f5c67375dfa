/*
 * Dismisses the dialog whichever of its buttons was pressed.
 */
package com.yx.h5;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
