/*
 * Shows an editable nickname field prefilled from FragmentMine's cached account. The title bar's
 * left button cancels through NickNameBackListener and its right button saves through
 * NickNameSaveListener. The edit field is package-visible, so listeners in this package can read
 * it.
 */
package com.teltalia.customer.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.widget.ClearableEditTxt;

public class ChangeNickNameActivity extends CustomTitleActivity implements OnClickListener {

	private static final String TAG = "ChangeNickNameActivity";

	private View rootView;
	ClearableEditTxt nicknameEdit;

	private void initTitleBar() {
		TitleBarBuilder builder = new TitleBarBuilder();
		setTitleBar(builder.setTitle("更改昵称").
		setLeftText("取消").setLeftClickListener(cancelListener)
		.setRightText("保存").setRightClickListener(saveListener).build());
	}
	/**
	 * Both listeners are built at construction with this activity, so they exist before onCreate
	 * calls initTitleBar to attach them.
	 */
	private OnClickListener cancelListener = new NickNameBackListener(this);
	private OnClickListener saveListener = new NickNameSaveListener(this);

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			rootView = inflate(R.layout.layout_mine_account_nickname);
			nicknameEdit = (ClearableEditTxt) rootView.findViewById(R.id.editTxt_nickname);
			// Prefilled from the static cache, which holds the first database record as of the
			// last loadAccountFromDb.
			nicknameEdit.setText(FragmentMine.getNickname());
			nicknameEdit.setOnClickListener(new EmptyNickNameClickListener(this));
			
			initTitleBar();
			setContentView(rootView);

		}
		
		@Override
		public void onClick(View v) {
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
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);

		}



}
