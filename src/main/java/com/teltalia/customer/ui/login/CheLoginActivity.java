/*
 * Drives the login screen. The remembered name is read from private preferences and shown masked.
 * The submit listener calls login with a name and an already encoded password, and login saves or
 * clears the remembered name before sending the request behind a loading dialog. The help and
 * register links only start the other two flows. The login state captured at creation lets
 * onRestart close this screen when the user comes back already logged in.
 */
package com.teltalia.customer.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;

/**
 * Login with phone and password. Links open password recovery (help) and registration (other).
 * The last login name is remembered and shown with its middle digits hidden.
 */
public class CheLoginActivity extends CustomTitleActivity {

	private static final String PREFS_NAME = "login_lastinput";
	private static final String KEY_LOGIN_NAME = "login_name";

	Activity thisActivity;
	LoadingDialog progressDialog;
	EditText loginNameEdit;
	EditText passwordEdit;
	private CheckBox rememberCheck;

	/** The name sent at submit, chosen by LoginSubmitClickListener. */
	String loginName = "";
	/** The remembered name, and the masked text shown for it in the name field. */
	String savedLoginName = "";
	String displayedName = "";
	private boolean loggedInAtStart;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		progressDialog = new LoadingDialog(this);
		// Captured once, so that onRestart can tell a login made while this screen was covered
		// from one that already existed when it opened.
		loggedInAtStart = AppPreferences.isLoggedIn();

		View rootView = inflate(R.layout.activity_login_layout);
		loginNameEdit = (EditText) rootView.findViewById(R.id.login_name_edit);
		passwordEdit = (EditText) rootView.findViewById(R.id.login_password_edit);
		rememberCheck = (CheckBox) rootView.findViewById(R.id.login_remember_check);
		rootView.findViewById(R.id.login_submit_button).setOnClickListener(new LoginSubmitClickListener(this));
		rootView.findViewById(R.id.login_forget_link).setOnClickListener(new LoginForgetClickListener(this));
		rootView.findViewById(R.id.login_reg_button).setOnClickListener(new LoginRegisterClickListener(this));

		// Mode 0 is the private mode; when nothing has been saved yet, the empty default leads to
		// an empty field.
		savedLoginName = getSharedPreferences(PREFS_NAME, 0).getString(KEY_LOGIN_NAME, "");
		// Both values are kept: the field shows displayedName, while savedLoginName keeps the real
		// digits that the mask hides.
		displayedName = mask(savedLoginName);
		loginNameEdit.setText(displayedName);

		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle("登录")
				.setLeftClickListener(new LoginBackClickListener(this))
				.build());
		setContentView(rootView);

		// Wait for the window to be laid out before asking for the keyboard.
		new Handler().postDelayed(new LoginShowKeyboardRunnable(this), 300);
	}

	/** "13812345678" shows as "138****5678"; other names show as they are. */
	private static String mask(String name) {
		// The mask applies to exactly 11 characters: indices 0-2 and 7-10 are kept and 3-6 are
		// replaced, so the length stays 11. The empty default falls through to the plain return.
		if (name.length() == 11) {
			return name.substring(0, 3) + "****" + name.substring(7);
		}
		return name;
	}

	void login(String name, String encodedPassword) {
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, 0).edit();
		// The remember choice is written before the request is sent, so it holds whether or not
		// the login then succeeds; unticking the box removes the stored name rather than saving an
		// empty one.
		if (rememberCheck.isChecked()) {
			editor.putString(KEY_LOGIN_NAME, name);
		} else {
			editor.remove(KEY_LOGIN_NAME);
		}
		// apply writes to disk in the background, but a later read in this process already sees
		// the new value.
		editor.apply();

		progressDialog.show();
		// Nothing in this method hides the dialog again once it has been shown.
		ApiClient.getInstance().login(name, encodedPassword, new LoginCallback(this, LoginResultDataRsp.class));
	}

	/** 忘记密码 */
	void openForgetPassword() {
		startActivity(new Intent(this, CheForgetActivity.class));
	}

	/** 注册 */
	void openRegister() {
		startActivity(new Intent(this, CheRegActivity.class));
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Registration logs the user in on a screen above this one: nothing is left to do here.
		if (!loggedInAtStart && AppPreferences.isLoggedIn()) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}

}
