/*
 * Activity whose root is a vertical layout: a fixed-height TitleBarView on top and a FrameLayout
 * content area below that fills the rest. Both setContentView overloads fill only the content
 * area. setTitleBar and setTitleBarVisible pass their state to the bar view, and the left item is
 * always allowed. A loading dialog and a progress indicator in the bar are offered for blocking
 * and non-blocking work.
 */
package com.yx.ui.base.widgets;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yx.ui.widget.LoadingDialog;

/**
 * Activity with a title bar above a content area. setContentView fills the content area;
 * setTitleBar fills the bar, which stays hidden until a bar is set.
 */
public class CustomTitleActivity extends BaseActivity {

	private TitleBarView titleBarView;
	private FrameLayout contentLayout;
	private TitleBar titleBar;
	/**
	 * Kept apart from the bar itself, so a visibility set before setTitleBar still applies once a
	 * bar arrives.
	 */
	private boolean titleBarVisible = true;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBarView = new TitleBarView(this);
		root.addView(titleBarView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp2px(TitleBarView.HEIGHT_DP)));
		contentLayout = new FrameLayout(this);
		root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		// The root goes through the superclass, because this class's own setContentView overrides
		// put views into contentLayout. Subclasses must call super.onCreate before their
		// setContentView, or contentLayout is still null.
		super.setContentView(root);
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each call replaces the earlier content instead of stacking views.
		contentLayout.removeAllViews();
		getLayoutInflater().inflate(layoutResID, contentLayout, true);
	}

	@Override
	public void setContentView(View view) {
		contentLayout.removeAllViews();
		// A view without layout params fills the whole content area.
		if (view.getLayoutParams() == null) {
			contentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			contentLayout.addView(view);
		}
	}

	/**
	 * Inflates a layout with the content area's layout parameters, without attaching it.
	 */
	public View inflate(int layoutId) {
		// Passing contentLayout as parent with attach false gives the root FrameLayout params
		// taken from its layout attributes.
		return getLayoutInflater().inflate(layoutId, contentLayout, false);
	}

	public void setTitleBar(TitleBar titleBar) {
		this.titleBar = titleBar;
		// A null bar hides the bar view entirely.
		titleBarView.show(titleBar, titleBarVisible, true);
	}

	public void setTitleBarVisible(boolean visible) {
		titleBarVisible = visible;
		// With no bar set yet, the view stays hidden whatever the flag.
		titleBarView.show(titleBar, visible, true);
	}

	/**
	 * Shows a modal loading dialog.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Turns the title bar's progress indicator on or off; the screen stays usable.
	 */
	public void setLoading(boolean loading) {
		titleBarView.setLoading(loading);
	}

	public int dp2px(int dp) {
		// Rounds to the nearest pixel: 48 dp at density 1.5 is (int)(72.5) = 72.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
