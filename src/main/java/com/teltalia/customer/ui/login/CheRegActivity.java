/*
 * Shows the first registration screen: a phone field, a send-code button and an agreement link,
 * each wired to a listener built with this activity. It records whether the user was logged in
 * when the screen was created. When the user comes back from a later screen, it closes itself if a
 * login happened in the meantime, so the user does not land on a registration that is already
 * finished.
 */
package com.teltalia.customer.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;

/**
 * Registration, step 1: the phone number. Once an SMS code is sent, CheRegActivity2 takes over.
 */
public class CheRegActivity extends CustomTitleActivity {

	Activity thisActivity;
	LoadingDialog progressDialog;
	EditText phoneEdit;
	String phone = "";
	private boolean loggedInAtStart;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		progressDialog = new LoadingDialog(this);
		// Read once here, so onRestart compares against the state at creation rather than the
		// state at each return.
		loggedInAtStart = AppPreferences.isLoggedIn();

		View rootView = inflate(R.layout.activity_reg_layout1);
		phoneEdit = (EditText) rootView.findViewById(R.id.reg_phone_edit);
		rootView.findViewById(R.id.reg_send_code_button).setOnClickListener(new RegSendCodeListener(this));
		rootView.findViewById(R.id.reg_agreement_link).setOnClickListener(new RegAgreementListener(this));

		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle("注册")
				.setLeftClickListener(new RegBackFinishListener(this))
				.build());
		setContentView(rootView);
	}

	void showProgress() {
		progressDialog.show();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Back from a registration that succeeded in step 2.
		if (!loggedInAtStart && AppPreferences.isLoggedIn()) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
		progressDialog.dismiss();
		super.onDestroy();
	}

}
