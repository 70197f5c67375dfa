/*
 * Base of the library's fragments. It names each page by its simple class name and logs that name
 * on every resume. It also keeps one loading dialog, made on the first showLoading and dismissed
 * again in onDestroy.
 */
package com.yx.ui.base.widgets;

import android.support.v4.app.Fragment;

import com.yx.ui.widget.LoadingDialog;
import com.yx.util.AppLog;

/**
 * Base of the library's fragments: a support Fragment with a page name and a loading dialog.
 */
public class BaseFragment extends Fragment {

	private LoadingDialog loadingDialog;

	/**
	 * Name of this page, used as its fragment tag and in logs. Defaults to the class name.
	 */
	public String getPageName() {
		return getClass().getSimpleName();
	}

	public void showLoading() {
		if (loadingDialog == null) {
			// The dialog is made from the host activity, so showLoading needs the fragment to be
			// attached.
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.d(getPageName(), "onResume");
	}

	@Override
	public void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from outliving its fragment.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
