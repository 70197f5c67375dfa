// Stand-in for the styled dialogs' dialog builder (obfuscated name kept as called).
package com.avast.android.dialogs.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/** Collects a dialog's arguments and shows it: button texts, request code, then c() shows. */
public abstract class c_2 {
	static final String ARG_POSITIVE = "positive";
	static final String ARG_NEGATIVE = "negative";
	static final String ARG_REQUEST_CODE = "request_code";

	private final FragmentManager fragmentManager;
	final Bundle args = new Bundle();

	c_2(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/** The positive button's text. */
	public c_2 c(int textRes) {
		args.putInt(ARG_POSITIVE, textRes);
		return this;
	}

	/** The negative button's text. */
	public c_2 d(int textRes) {
		args.putInt(ARG_NEGATIVE, textRes);
		return this;
	}

	/** The request code passed back to the listeners. */
	public c_2 a(int requestCode) {
		args.putInt(ARG_REQUEST_CODE, requestCode);
		return this;
	}

	protected abstract DialogFragment create();

	/** Shows the dialog and returns it. */
	public DialogFragment c() {
		DialogFragment fragment = create();
		fragment.setArguments(args);
		fragment.show(fragmentManager, fragment.getClass().getSimpleName());
		return fragment;
	}
}
