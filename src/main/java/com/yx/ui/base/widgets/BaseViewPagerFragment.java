/*
 * Base of pager pages. It adds no-op hooks for page selection and forwarded key-ups, which
 * subclasses override. It also keeps a flag that the page sets once its views are ready and that
 * onDestroyView clears. Fragments meant for inside the page go through the host activity's
 * manager.
 */
package com.yx.ui.base.widgets;

import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

/**
 * Page of a tabbed pager (or a page opened on its own) with a title bar.
 */
public class BaseViewPagerFragment extends CustomTitleFragment {

	/** Set by the page once its views are set up; cleared when the view is destroyed. */
	protected boolean viewInitialized;

	/**
	 * Called when the host selects a page of its pager.
	 */
	public void onPageSelected(int position) {
	}

	/**
	 * Key-up forwarded by the host; returns true when consumed.
	 */
	public boolean onFragmentKeyUp(int keyCode, KeyEvent event) {
		// By default nothing is consumed, so FragmentContainerActivity falls back to its own key
		// handling.
		return false;
	}

	public void setViewInitialized(boolean initialized) {
		viewInitialized = initialized;
	}

	/**
	 * Manager for fragments placed inside this page's view. The support library in use has no
	 * child fragment managers, so these go through the host activity's manager.
	 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}

	@Override
	public void onDestroyView() {
		// The flag is cleared before the views go, so code that checks it after this point sees
		// them as not set up.
		viewInitialized = false;
		super.onDestroyView();
	}
}
