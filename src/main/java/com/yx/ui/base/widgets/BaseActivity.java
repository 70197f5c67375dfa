/*
 * Gives the library's activities a common support FragmentActivity base, with getActivity
 * returning the activity itself.
 */
package com.yx.ui.base.widgets;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the library's activities: a support FragmentActivity.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Returns this activity, for listeners and helpers that need it as Activity or Context.
	 */
	public Activity getActivity() {
		return this;
	}
}
