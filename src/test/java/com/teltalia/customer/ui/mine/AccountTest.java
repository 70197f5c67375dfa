/*
 * Tests the account screen reached from the mine tab of a logged-in user, covering nickname and
 * password changes. Each test checks the screens, the local MyAccount rows and the stub server.
 * The MineUser rule resets state before each test. openAccount stores the main activity and the
 * tab in fields so that later waits can read the tab. saveNickname and changePassword carry a form
 * as far as the save tap, and the tests then check what the app and the server hold.
 */
package com.teltalia.customer.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ikantu.net.ApiClient;
import com.yx.util.PasswordUtil;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account screen: changing the nickname and the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	@Rule
	public final ExternalResource reset = MineUser.reset();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/**
	 * Set by openAccount and read by the tests afterwards, so these fields are only valid once it
	 * has run.
	 */
	private MainActivityTeltalia main;
	private View tab;

	private AccountActivity openAccount() {
		main = MineUser.start(true);
		tab = MineUser.mineTab(main);
		// Waits for the masked phone, which means the account has been fetched, before opening the
		// account screen, since the nickname starts out as that masked number.
		TestSupport.waitUntil(() -> TestSupport.visibleText(tab).contains("138****8000"));
		tab.findViewById(R.id.sitem_account_setting).performClick();
		return TestSupport.next(main, AccountActivity.class);
	}

	private static String nickname(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private AccountActivity saveNickname(String name) {
		AccountActivity account = openAccount();
		assertEquals("138****8000", nickname(account.getWindow().getDecorView(), R.id.txt_account_nickname));
		account.findViewById(R.id.llayout_header).performClick();
		ChangeNickNameActivity edit = TestSupport.next(account, ChangeNickNameActivity.class);
		assertEquals("138****8000", ((EditText) edit.findViewById(R.id.editTxt_nickname)).getText().toString());
		((EditText) edit.findViewById(R.id.editTxt_nickname)).setText(name);
		TestSupport.click(edit.getWindow().getDecorView(), "保存");
		// The edit screen finishes on save even for a blank name, which emptyNicknameIsRefused
		// relies on. A refusal shows only in what the server and the screens keep.
		assertTrue(edit.isFinishing());
		return account;
	}

	@Test
	public void savedNicknameShowsOnTheAccountScreenAndTheTab() {
		AccountActivity account = saveNickname("老司机");
		TestSupport.waitUntil(() -> nickname(account.getWindow().getDecorView(), R.id.txt_account_nickname).equals("老司机"));
		TestSupport.waitUntil(() -> nickname(tab, R.id.txt_nickname).equals("老司机"));
		assertEquals("老司机", MyAccountDbHelper.loadAccounts().get(0).getNickname());
	}

	@Test
	public void emptyNicknameIsRefused() {
		AccountActivity account = saveNickname("  ");
		// Settles pending work first, so the unchanged nickname is checked after any request the
		// save could have sent.
		MineUser.settle();
		String reply = TestSupport.call(h -> ApiClient.getInstance().getProfile(h));
		assertTrue(reply, reply.contains("\"nickname\":\"138****8000\""));
		assertEquals("138****8000", nickname(account.getWindow().getDecorView(), R.id.txt_account_nickname));
		assertEquals("138****8000", nickname(tab, R.id.txt_nickname));
	}

	private ChangePasswordActivity changePassword(String old, String neu, String repeat) {
		AccountActivity account = openAccount();
		account.findViewById(R.id.llayout_account).performClick();
		ChangePasswordActivity screen = TestSupport.next(account, ChangePasswordActivity.class);
		((EditText) screen.findViewById(R.id.editTxt_old_password)).setText(old);
		((EditText) screen.findViewById(R.id.editTxt_new_password)).setText(neu);
		((EditText) screen.findViewById(R.id.editTxt_confirm_password)).setText(repeat);
		TestSupport.click(screen.getWindow().getDecorView(), "保存");
		return screen;
	}

	private static String login(String password) {
		// The password is encoded with PasswordUtil, as the app sends it. A reply holding loginid
		// is a successful login, and one starting with error is a refused one.
		return TestSupport.reply(h -> ApiClient.getInstance().login(MineUser.PHONE, PasswordUtil.encode(password), h));
	}

	@Test
	public void changedPasswordLogsIn() {
		ChangePasswordActivity screen = changePassword(MineUser.PASSWORD, "newpass", "newpass");
		TestSupport.waitUntil(() -> TestSupport.toast().contains("密码修改成功"));
		TestSupport.waitUntil(screen::isFinishing);
		assertTrue(login("newpass").contains("loginid"));
		// The old password must now be refused.
		assertTrue(login(MineUser.PASSWORD).startsWith("error"));
	}

	@Test
	public void wrongOldOrUnrepeatedPasswordIsRefused() {
		ChangePasswordActivity screen = changePassword("wrong", "newpass", "newpass");
		// The server refuses a wrong old password, and a toast reports it.
		TestSupport.waitUntil(() -> TestSupport.toast().contains("原密码错误"));
		((EditText) screen.findViewById(R.id.editTxt_old_password)).setText(MineUser.PASSWORD);
		((EditText) screen.findViewById(R.id.editTxt_confirm_password)).setText("newpas");
		TestSupport.click(screen.getWindow().getDecorView(), "保存");
		// The mismatch toast is read without waiting, so it comes from a check made before any
		// request; newpas and newpass differ by one letter.
		assertTrue(TestSupport.toast().contains("两次新密码输入不一致"));
		MineUser.settle();
		// Neither refusal closes the screen or changes the stored password.
		assertFalse(screen.isFinishing());
		assertTrue(login(MineUser.PASSWORD).contains("loginid"));
	}
}
