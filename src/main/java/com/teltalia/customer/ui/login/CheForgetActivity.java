/*
 * Shows the first password recovery screen: a phone field and a send-code button whose click goes
 * to ForgetSendCodeListener, built with this activity so it can reach the package-visible fields
 * and showProgress. The back button only finishes the screen. The loading dialog is created in
 * onCreate and dismissed in onDestroy, so it lives exactly as long as the activity does.
 */
package com.teltalia.customer.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;

/**
 * Password recovery, step 1: the phone number. Once an SMS code is sent, CheForgetActivity2 takes
 * over.
 */
public class CheForgetActivity extends CustomTitleActivity {

	Activity thisActivity;
	LoadingDialog progressDialog;
	EditText phoneEdit;
	String phone = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		progressDialog = new LoadingDialog(this);

		View rootView = inflate(R.layout.activity_forget_layout1);
		phoneEdit = (EditText) rootView.findViewById(R.id.forget_phone_edit);
		rootView.findViewById(R.id.forget_send_code_button).setOnClickListener(new ForgetSendCodeListener(this));

		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle("找回密码")
				.setLeftClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.build());
		setContentView(rootView);

		// The keyboard runnable is posted 300 ms later on a Handler bound to the main looper,
		// because onCreate runs on the main thread, which gives the window time to appear first.
		new Handler().postDelayed(new ForgetShowKeyboardRunnable(this), 300);
	}

	void showProgress() {
		progressDialog.show();
	}

	@Override
	public void onDestroy() {
		// Dismissed before super.onDestroy so that a dialog still showing does not outlive the
		// window it belongs to.
		progressDialog.dismiss();
		super.onDestroy();
	}

}
