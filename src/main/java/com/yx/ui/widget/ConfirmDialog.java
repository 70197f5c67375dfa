/*
 * Adds nothing to CommonDialog; its only member is the constructor, which passes the context
 * straight up.
 */
package com.yx.ui.widget;

import android.content.Context;

/**
 * Two-button confirmation (e.g. delete / cancel); same use as {@link CommonDialog}.
 */
public class ConfirmDialog extends CommonDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}
}
