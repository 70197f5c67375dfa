// Stand-in for the styled dialogs' dialog builder (BaseDialogBuilder).
package com.avast.android.dialogs.core;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/** Collects a dialog's arguments and shows it: request code and the subclass's settings, then show(). */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
	public static final String ARG_REQUEST_CODE = "request_code";

	private final FragmentManager fragmentManager;
	protected final Bundle args = new Bundle();

	protected BaseDialogBuilder(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	protected abstract T self();

	protected abstract DialogFragment create();

	/** The request code passed back to the listeners. */
	public T setRequestCode(int requestCode) {
		args.putInt(ARG_REQUEST_CODE, requestCode);
		return self();
	}

	/** Shows the dialog and returns it. */
	public DialogFragment show() {
		DialogFragment fragment = create();
		fragment.setArguments(args);
		fragment.show(fragmentManager, fragment.getClass().getSimpleName());
		return fragment;
	}
}
