package com.teltalia.customer.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.uri.UriManager;
import com.yx.h5.YxWebviewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Log in, register and reset the password, through the screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void uid() {
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
	}

	@Test
	public void logsInFromTheMineTab() {
		// The account exists before the screen opens, so only the login itself is exercised here.
		TestSupport.register("13900000001", "secret1");
		Activity main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		main.findViewById(R.id.ll_mine).performClick();
		main.findViewById(R.id.llayout_user_info).performClick();
		CheLoginActivity login = TestSupport.next(main, CheLoginActivity.class);

		type(login, R.id.login_name_edit, "13900000001");
		type(login, R.id.login_password_edit, "secret1");
		login.findViewById(R.id.login_submit_button).performClick();
		// The login screen closes itself on success, after which the preferences hold the login
		// id.
		TestSupport.waitUntil(login::isFinishing);
		assertTrue(AppPreferences.isLoggedIn());
		assertEquals("13900000001", AppPreferences.getUserinfoLoginId());
		// The main screen heard the login: the Mine tab shows the account.
		TestSupport.waitUntil(() -> TestSupport.visibleText(main.getWindow().getDecorView()).contains("139****0001"));
		// The name is remembered, shown masked.
		assertEquals("139****0001", text(start(CheLoginActivity.class, null), R.id.login_name_edit));
	}

	@Test
	public void linksOpenTheLoginScreen() {
		Activity main = Robolectric.buildActivity(MainActivityTeltalia.class).setup().get();
		// Both links must start the login screen; the second one through a login=true parameter on
		// another route.
		UriManager.getInstance().open(main, "che://login");
		assertEquals(CheLoginActivity.class.getName(), next(main).getComponent().getClassName());
		UriManager.getInstance().open(main, "che://weizhang?login=true");
		assertEquals(CheLoginActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void refusesAWrongPasswordAndEmptyFields() {
		TestSupport.register("13900000002", "secret2");
		CheLoginActivity login = start(CheLoginActivity.class, null);
		type(login, R.id.login_name_edit, "13900000002");
		login.findViewById(R.id.login_submit_button).performClick();
		// A missing password is caught before any request is sent: a toast appears and no dialog
		// opens.
		assertEquals("登录名或登录密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		type(login, R.id.login_password_edit, "secret");
		login.findViewById(R.id.login_submit_button).performClick();
		// A wrong password shows its toast, leaves the screen open and keeps the user logged out.
		TestSupport.waitUntil(() -> ShadowToast.showedToast("密码错误"));
		assertFalse(login.isFinishing());
		assertFalse(AppPreferences.isLoggedIn());
	}

	@Test
	public void registers() {
		ActivityController<CheLoginActivity> login = Robolectric.buildActivity(CheLoginActivity.class).setup();
		login.get().findViewById(R.id.login_reg_button).performClick();
		// Each step is built from the intent the step before it started, so extras carry over as
		// they would in the app.
		ActivityController<CheRegActivity> step1 = Robolectric.buildActivity(CheRegActivity.class, next(login.get())).setup();
		step1.get().findViewById(R.id.reg_agreement_link).performClick();
		Intent terms = next(step1.get());
		assertEquals(YxWebviewActivity.class.getName(), terms.getComponent().getClassName());
		// The terms URL carries the stored uid as a query parameter.
		assertEquals("http://app.example/v1.0/enduser/term?uid=" + AppPreferences.getUid(), terms.getStringExtra("url"));

		type(step1.get(), R.id.reg_phone_edit, "13900000003");
		step1.get().findViewById(R.id.reg_send_code_button).performClick();
		// Confirming the dialog sends the code. Step 2 is started only once the server has
		// answered, so the test waits before taking the intent.
		TestSupport.clickInDialog("好");
		TestSupport.waitUntil(() -> shadowOf(step1.get()).peekNextStartedActivity() != null);
		Intent toStep2 = next(step1.get());
		assertEquals("13900000003", toStep2.getStringExtra("regmobile"));
		CheRegActivity2 step2 = start(CheRegActivity2.class, toStep2);

		type(step2, R.id.reg_code_edit, StubServer.smsCode("13900000003"));
		type(step2, R.id.reg_password_edit, "secret3");
		step2.findViewById(R.id.reg_submit_button).performClick();
		TestSupport.waitUntil(step2::isFinishing);
		assertTrue(AppPreferences.isLoggedIn());
		assertEquals("13900000003", AppPreferences.getUserinfoLoginId());
		// Back on step 1, then on the login screen: both close.
		step1.stop().restart();
		login.stop().restart();
		assertTrue(step1.get().isFinishing() && login.get().isFinishing());
	}

	@Test
	public void resendsTheCodeAfterTheCountdown() {
		CheRegActivity2 step2 = start(CheRegActivity2.class, new Intent().putExtra("regmobile", "13900000004"));
		// The countdown runs by idling the main looper. After one second the button shows the
		// waiting text and is not clickable; after sixty more seconds it offers a resend.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("请等待接收短信验证码  ", text(step2, R.id.reg_resend_button));
		assertFalse(step2.findViewById(R.id.reg_resend_button).isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新获取验证码", text(step2, R.id.reg_resend_button));
		step2.findViewById(R.id.reg_resend_button).performClick();
		// A resend makes the server hold a code for this number, and the waiting text comes back.
		TestSupport.waitUntil(() -> StubServer.smsCode("13900000004") != null);
		assertEquals("请等待接收短信验证码  ", text(step2, R.id.reg_resend_button));

		type(step2, R.id.reg_code_edit, StubServer.smsCode("13900000004"));
		type(step2, R.id.reg_password_edit, "secret4");
		step2.findViewById(R.id.reg_submit_button).performClick();
		TestSupport.waitUntil(AppPreferences::isLoggedIn);
	}

	@Test
	public void registrationChecksItsInput() {
		CheRegActivity step1 = start(CheRegActivity.class, null);
		// An empty phone number and a malformed one each get their own toast, and neither opens a
		// dialog.
		step1.findViewById(R.id.reg_send_code_button).performClick();
		assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
		// A ten-digit number starting with 2 must fail the format check.
		type(step1, R.id.reg_phone_edit, "2390000000");
		step1.findViewById(R.id.reg_send_code_button).performClick();
		assertEquals("电话号码格式错误，请检查", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		CheRegActivity2 step2 = start(CheRegActivity2.class, new Intent().putExtra("regmobile", "13900000005"));
		type(step2, R.id.reg_code_edit, "123456");
		step2.findViewById(R.id.reg_submit_button).performClick();
		// Each missing field, password or code, has its own toast.
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.reg_code_edit, "");
		type(step2, R.id.reg_password_edit, "secret5");
		step2.findViewById(R.id.reg_submit_button).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		// A code the server did not send is refused.
		type(step2, R.id.reg_code_edit, "000000x");
		step2.findViewById(R.id.reg_submit_button).performClick();
		// The refusal shows as a toast only after the server answers, so the test waits for it.
		TestSupport.waitUntil(() -> "注册失败，请稍后重试。\n".equals(TestSupport.toast()));
		assertFalse(AppPreferences.isLoggedIn());
	}

	@Test
	public void resetsThePassword() {
		TestSupport.register("13900000006", "old6");
		CheLoginActivity login = start(CheLoginActivity.class, null);
		// The reset runs through two steps. The second step returns to the login screen with
		// FLAG_ACTIVITY_CLEAR_TOP, which removes screens above an existing instance of that
		// activity.
		login.findViewById(R.id.login_forget_link).performClick();
		CheForgetActivity step1 = TestSupport.next(login, CheForgetActivity.class);
		type(step1, R.id.forget_phone_edit, "13900000006");
		step1.findViewById(R.id.forget_send_code_button).performClick();
		TestSupport.clickInDialog("好");
		TestSupport.waitUntil(() -> shadowOf(step1).peekNextStartedActivity() != null);
		CheForgetActivity2 step2 = TestSupport.next(step1, CheForgetActivity2.class);

		type(step2, R.id.forget_code_edit, StubServer.smsCode("13900000006"));
		type(step2, R.id.forget_password_edit, "new6");
		step2.findViewById(R.id.forget_submit_button).performClick();
		TestSupport.waitUntil(() -> shadowOf(step2).peekNextStartedActivity() != null);
		Intent back = next(step2);
		assertEquals(CheLoginActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		CheLoginActivity again = start(CheLoginActivity.class, back);
		type(again, R.id.login_name_edit, "13900000006");
		type(again, R.id.login_password_edit, "old6");
		again.findViewById(R.id.login_submit_button).performClick();
		// After the reset, the old password fails and the new one logs in.
		TestSupport.waitUntil(() -> ShadowToast.showedToast("密码错误"));
		type(again, R.id.login_password_edit, "new6");
		again.findViewById(R.id.login_submit_button).performClick();
		TestSupport.waitUntil(again::isFinishing);
		assertTrue(AppPreferences.isLoggedIn());
	}

	/**
	 * Builds the activity and takes it through setup, which creates, starts, resumes and shows it.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Takes and removes the next started intent, and fails the test when none was started.
	 */
	private static Intent next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
