/*
 * Registers a phone through TestSupport, changes its password on the change screen, then logs in
 * directly through ApiClient with passwords encoded by PasswordUtil. The screen closes only if the
 * server accepted the old password it sent. The new password must then log in and the old one must
 * be refused, so registration, the screen and PasswordUtil.encode must all encode alike.
 */
package com.yx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.ui.mine.ChangePasswordActivity;
import com.yx.ikantu.net.ApiClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordUtilTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** The password registered is the old password the change screen sends, and the new one logs in. */
	@Test
	public void registrationAndPasswordChangeEncodeAlike() {
		TestSupport.register("13700137000", "old-pass");

		Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		((EditText) change.findViewById(R.id.editTxt_old_password)).setText("old-pass");
		((EditText) change.findViewById(R.id.editTxt_new_password)).setText("new-pass");
		((EditText) change.findViewById(R.id.editTxt_confirm_password)).setText("new-pass");
		// The save button is found by its label.
		TestSupport.click(change.getWindow().getDecorView(), "保存");
		// Only an accepted change closes the screen.
		TestSupport.waitUntil(change::isFinishing);

		// TestSupport.reply gives the reply as text; a successful login contains "loginid".
		String login = TestSupport.reply(h -> ApiClient.getInstance().login("13700137000", PasswordUtil.encode("new-pass"), h));
		assertTrue(login, login.contains("loginid"));
		// A refused call comes back as "error", then its code and reason, here 303 for a wrong
		// password.
		assertEquals("error 303 密码错误", TestSupport.reply(h -> ApiClient.getInstance().login("13700137000", PasswordUtil.encode("old-pass"), h)));
	}
}
