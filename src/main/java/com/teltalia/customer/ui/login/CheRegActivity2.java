/*
 * Runs the second registration screen in the same way as recovery step 2. The number from step 1
 * is displayed, and resend, clear, submit and back go to listener classes made with this activity.
 * One CountDownTimer is started in onCreate, reused by every resend and cancelled in onDestroy.
 * When this screen finishes after success, step 1 and login see the new login state in their
 * onRestart and close themselves.
 */
package com.teltalia.customer.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;

/**
 * Registration, step 2: the SMS code sent to the number from step 1 (extra "regmobile") and a
 * password. The resend button is locked for 60 s after each code.
 */
public class CheRegActivity2 extends CustomTitleActivity {

	final String logTag = "CheRegActivity2";
	Context context;
	LoadingDialog progressDialog;
	String regMobile;
	String verifyCode = "";
	EditText verifyCodeEdit;
	EditText passwordEdit;
	TextView resendButton;
	TextView countdownText;
	CountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		progressDialog = new LoadingDialog(this);
		// Null when the extra is missing; the text view then shows nothing, and null is passed on
		// to resendCode's request.
		regMobile = getIntent().getStringExtra("regmobile");

		View rootView = inflate(R.layout.activity_reg_layout2);
		((TextView) rootView.findViewById(R.id.reg_mobile_text)).setText(regMobile);
		verifyCodeEdit = (EditText) rootView.findViewById(R.id.reg_code_edit);
		passwordEdit = (EditText) rootView.findViewById(R.id.reg_password_edit);
		resendButton = (TextView) rootView.findViewById(R.id.reg_resend_button);
		countdownText = (TextView) rootView.findViewById(R.id.reg_countdown_text);
		resendButton.setOnClickListener(new RegClearResetClickListener(this));
		rootView.findViewById(R.id.reg_clear_button).setOnClickListener(new RegClearClickListener(this));
		rootView.findViewById(R.id.reg_submit_button).setOnClickListener(new RegSubmitClickListener(this));

		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle("注册")
				.setLeftClickListener(new RegBackClickListener(this))
				.build());
		setContentView(rootView);

		// Step 1 has just sent a code.
		countDownTimer = new RegCountdownTimer(this, 60000, 1000).start();
	}

	void showProgress() {
		progressDialog.show();
	}

	void goBack() {
		finish();
	}

	/** Empties the code field: a resent code replaces the old one. */
	void clearInput() {
		verifyCodeEdit.setText("");
	}

	/** Asks for a new code and starts the countdown again. */
	void resendCode() {
		// The code is requested with the purpose "reg", and the countdown below restarts at once
		// rather than after the answer.
		ApiClient.getInstance().requestSmsCode(regMobile, "reg", new RegNoopCallback(this, LoginResultDataRsp.class));
		// Cancel removes the pending tick messages before start posts new ones, so only one
		// countdown runs at a time.
		countDownTimer.cancel();
		countDownTimer.start();
	}

	/** Closes this screen once the success hint has been seen; step 1 and login close on return. */
	void leaveAfter(int delayMillis) {
		// The anonymous Runnable finishes only this activity after delayMillis on the main thread,
		// unlike recovery, which goes to login.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, delayMillis);
	}

	@Override
	public void onDestroy() {
		// Stops the countdown's pending ticks before the dialog and views go away.
		countDownTimer.cancel();
		progressDialog.dismiss();
		super.onDestroy();
	}

}
