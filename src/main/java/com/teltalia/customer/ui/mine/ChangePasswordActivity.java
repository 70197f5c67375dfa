/*
 * Shows three password fields (old, new and confirm), each emptied in onCreate and given its own
 * click listener. The title bar holds cancel and save buttons. Cancelling goes to
 * PasswordBackListener and saving to SavePasswordListener; both receive this activity. The edit
 * fields are package-visible, so listeners in this package can read them.
 */
package com.teltalia.customer.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.widget.ClearableEditTxt;

public class ChangePasswordActivity extends CustomTitleActivity implements OnClickListener {

	private static final String TAG = "ChangePasswordActivity";

	private View rootView;
	ClearableEditTxt oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;

	private void initTitleBar() {
		TitleBarBuilder builder = new TitleBarBuilder();
		setTitleBar(builder.setTitle("更改密码").
		setLeftText("取消").setLeftClickListener(cancelListener)
		.setRightText("保存").setRightClickListener(saveListener).build());
	}
	/**
	 * Built at construction with this activity, so both exist before onCreate calls initTitleBar
	 * to attach them to the title bar buttons.
	 */
	private OnClickListener cancelListener = new PasswordBackListener(this);
	private OnClickListener saveListener = new SavePasswordListener(this);

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			rootView = inflate(R.layout.layout_mine_account_changepassword);
			oldPasswordEdit = (ClearableEditTxt) rootView.findViewById(R.id.editTxt_old_password);
			// Setting null text makes each of the three fields start empty every time onCreate
			// runs.
			oldPasswordEdit.setText(null);
			oldPasswordEdit.setOnClickListener(new OldPasswordClickListener(this));
			
			newPasswordEdit = (ClearableEditTxt) rootView.findViewById(R.id.editTxt_new_password);
			newPasswordEdit.setText(null);
			newPasswordEdit.setOnClickListener(new NewPasswordClickListener(this));
			
			confirmPasswordEdit = (ClearableEditTxt) rootView.findViewById(R.id.editTxt_confirm_password);
			confirmPasswordEdit.setText(null);
			confirmPasswordEdit.setOnClickListener(new ConfirmPasswordClickListener(this));
			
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
