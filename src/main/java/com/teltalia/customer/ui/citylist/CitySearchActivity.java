/*
 * Hosts a search box whose text, editor actions and focus changes go to listeners in this package.
 * The box loses focus each time the activity resumes.
 */
package com.teltalia.customer.ui.citylist;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.util.AppLog;

public class CitySearchActivity extends CustomTitleActivity {
	private static final String TAG = "AmapCitySearchActivity";
	EditText searchEdit;
	private View rootView;
	
	private void initTitle() {
		setTitleBar(new TitleBarBuilder()
				.setTitle("搜索")
				.build());
	}

	private void initViews(View root) {
		setTitleBarVisible(false);
		initTitle();
		// The view is looked up in the rootView field rather than the parameter, so onCreate must
		// assign rootView before calling initViews.
		searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
		AppLog.d(TAG, "initView mSearchEdit=" + searchEdit);
		searchEdit.setHint("搜索");
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new EditorActionListener(this));
		searchEdit.setOnFocusChangeListener(new FocusChangeListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is inflated before initViews and attached only afterwards, so its listeners are
		// set up before it is shown.
		rootView = inflate(R.layout.amap_activity_city_search);
		initViews(rootView);
		AppLog.d(TAG, "onCreate mRoot=" + rootView);
		setContentView(rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		searchEdit.clearFocus();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
