/*
 * Runs the second recovery screen: it shows the number carried over from step 1, wires the resend,
 * clear, submit and back buttons to listener classes built with this activity, and starts a
 * one-minute countdown. Those listeners call back into the package-visible helpers here, and the
 * fields for the code, password and timer are package-visible as well. countDownTimer is one
 * object reused for every countdown, so it exists from onCreate onwards and is cancelled when the
 * screen is destroyed.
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
 * Password recovery, step 2: the SMS code sent to the number from step 1 (extra "regmobile") and
 * the new password. On success the login screen is opened again.
 */
public class CheForgetActivity2 extends CustomTitleActivity {

	final String logTag = "CheForgetActivity2";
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
		// If the extra is missing this is null; the text view then shows nothing, and null is what
		// resendCode sends.
		regMobile = getIntent().getStringExtra("regmobile");

		View rootView = inflate(R.layout.activity_forget_layout2);
		((TextView) rootView.findViewById(R.id.forget_mobile_text)).setText(regMobile);
		verifyCodeEdit = (EditText) rootView.findViewById(R.id.forget_code_edit);
		passwordEdit = (EditText) rootView.findViewById(R.id.forget_password_edit);
		resendButton = (TextView) rootView.findViewById(R.id.forget_resend_button);
		countdownText = (TextView) rootView.findViewById(R.id.forget_countdown_text);
		resendButton.setOnClickListener(new ForgetClearResetClickListener(this));
		rootView.findViewById(R.id.forget_clear_button).setOnClickListener(new ForgetClearClickListener(this));
		rootView.findViewById(R.id.forget_submit_button).setOnClickListener(new ForgetSubmitClickListener(this));

		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle("找回密码")
				.setLeftClickListener(new ForgetBackClickListener(this))
				.build());
		setContentView(rootView);

		// Step 1 has just sent a code.
		countDownTimer = new ForgetCountdownTimer(this, 60000, 1000).start();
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
		// The number is sent with the purpose "pwdrecall", where registration sends "reg".
		ApiClient.getInstance().requestSmsCode(regMobile, "pwdrecall", new ForgetNoopCallback(this, LoginResultDataRsp.class));
		// Cancel followed by start restarts the full minute even while the earlier countdown is
		// still running, and it does so at once, without waiting for the request's answer.
		countDownTimer.cancel();
		countDownTimer.start();
	}

	/** Goes back to the login screen (clearing both recovery steps) once the hint has been seen. */
	void leaveAfter(int delayMillis) {
		// The Handler is created on the main thread, so the runnable runs on the UI thread after
		// delayMillis.
		new Handler().postDelayed(new ForgetGoLoginRunnable(this), delayMillis);
	}

	@Override
	public void onDestroy() {
		// Cancelling first stops further ticks once this screen is gone.
		countDownTimer.cancel();
		progressDialog.dismiss();
		super.onDestroy();
	}

}
