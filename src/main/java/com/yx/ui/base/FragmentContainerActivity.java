/*
 * Opens any fragment class as its own screen. launch puts the class name and optional arguments
 * into the Intent, and onCreate builds the fragment from them. After a restore, onCreate takes
 * back the fragment the manager re-created instead. Key-ups go to a hosted pager page before the
 * activity handles them.
 */
package com.yx.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.yx.ui.base.widgets.BaseActivity;
import com.yx.ui.base.widgets.BaseFragment;
import com.yx.ui.base.widgets.BaseViewPagerFragment;

/**
 * Activity that hosts one fragment, given by class and arguments in {@link #launch}.
 */
public class FragmentContainerActivity extends BaseActivity {
	private static final String EXTRA_FRAGMENT = "fragment_class";
	private static final String EXTRA_ARGS = "fragment_args";

	private Fragment fragment;

	/**
	 * Opens a new screen showing a fragment of the given class, with args (may be null) as its
	 * arguments.
	 */
	public static void launch(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
		Intent intent = new Intent(activity, FragmentContainerActivity.class);
		// The class travels as its name, since an Intent extra cannot hold a Class; onCreate turns
		// it back into an instance.
		intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
		if (args != null) {
			intent.putExtra(EXTRA_ARGS, args);
		}
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restore the manager has already re-added the fragment, so adding a new one here
		// would put two on the screen.
		if (savedInstanceState != null) {
			// The fragment manager has put the fragment back.
			fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
			return;
		}
		String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
		// A null Bundle, when launch got no args, reaches instantiate as null arguments.
		fragment = Fragment.instantiate(this, name, getIntent().getBundleExtra(EXTRA_ARGS));
		// A BaseFragment is tagged by its page name; any other fragment is tagged by its full
		// class name.
		String tag = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getPageName() : name;
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag).commit();
	}

	/**
	 * Gives key-ups to a hosted pager page first.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only a BaseViewPagerFragment that returns true consumes the key; otherwise the
		// activity's normal handling runs.
		if (fragment instanceof BaseViewPagerFragment
				&& ((BaseViewPagerFragment) fragment).onFragmentKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
