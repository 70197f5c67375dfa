/*
 * Fragment whose view is a TitleBarView above a FrameLayout holding whatever onCreateContentView
 * returns. The bar content, its visibility and whether the left item may show are kept in fields.
 * They can be set before the view exists and are applied when onCreateView builds it, or straight
 * away once it exists.
 */
package com.yx.ui.base.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Fragment with its own title bar above the content that {@link #onCreateContentView} returns.
 */
public class CustomTitleFragment extends BaseFragment {

	private TitleBarView titleBarView;
	private TitleBar titleBar;
	/**
	 * Both flags default to true, so a bar set with no other calls shows with its left item.
	 */
	private boolean titleBarVisible = true;
	private boolean backEnabled = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		titleBarView = new TitleBarView(getActivity());
		// Applies the state stored before the view existed; the bar stays hidden while no TitleBar
		// is set.
		titleBarView.show(titleBar, titleBarVisible, backEnabled);
		// Matches CustomTitleActivity's bar height: 48 dp at density 2 is 96 pixels.
		int height = (int) (TitleBarView.HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
		root.addView(titleBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		FrameLayout content = new FrameLayout(getActivity());
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		// The bar view already exists at this point, so setTitleBar called from
		// onCreateContentView shows at once.
		View view = onCreateContentView(inflater, content, savedInstanceState);
		if (view != null) {
			// A view without layout params fills the content area; one inflated against content
			// keeps its FrameLayout params.
			if (view.getLayoutParams() == null) {
				content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			} else {
				content.addView(view);
			}
		}
		return root;
	}

	/**
	 * Creates the content shown under the title bar; the title bar may be set from here.
	 */
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void setTitleBar(TitleBar titleBar) {
		this.titleBar = titleBar;
		updateTitleBar();
	}

	public void setTitleBarVisible(boolean visible) {
		titleBarVisible = visible;
		updateTitleBar();
	}

	/**
	 * Shows or hides the title bar's left (back) item.
	 */
	public void setBackEnabled(boolean enabled) {
		backEnabled = enabled;
		updateTitleBar();
	}

	private void updateTitleBar() {
		// Before onCreateView, and after a null return, only the fields change; onCreateView
		// applies them later.
		if (titleBarView != null) {
			titleBarView.show(titleBar, titleBarVisible, backEnabled);
		}
	}
}
