package com.yx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.mine.ChangePasswordActivity;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.Reply;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;

import java.util.ArrayList;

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
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		Reply.register("13700137000", "old-pass");

		Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		((EditText) change.findViewById(R.id.editTxt_old_password)).setText("old-pass");
		((EditText) change.findViewById(R.id.editTxt_new_password)).setText("new-pass");
		((EditText) change.findViewById(R.id.editTxt_confirm_password)).setText("new-pass");
		ArrayList<View> save = new ArrayList<View>();
		change.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
		((View) save.get(0).getParent()).performClick();
		// Only an accepted change closes the screen.
		TestSupport.waitUntil(change::isFinishing);

		Reply login = new Reply(LoginResultDataRsp.class);
		ApiClient.getInstance().login("13700137000", PasswordUtil.encode("new-pass"), login);
		assertNull(login.await().reason);
		Reply old = new Reply(LoginResultDataRsp.class);
		ApiClient.getInstance().login("13700137000", PasswordUtil.encode("old-pass"), old);
		assertEquals("密码错误", old.await().reason);
	}
}
