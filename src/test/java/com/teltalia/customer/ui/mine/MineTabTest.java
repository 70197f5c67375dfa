/*
 * Checks the mine tab in both states through MineUser.start. While logged out, every row leads to
 * the login screen; while logged in, the tab shows the fetched account and car, and each row opens
 * its own screen. The logout tests confirm the dialog and check that preferences, the MyAccount
 * table and the tab's text all return to the logged-out look. When online, they also check that
 * the server rejects the old login. assertOpens taps a row and compares the class of the next
 * started activity.
 */
package com.teltalia.customer.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.MyAccount;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.teltalia.customer.ui.mycar.MyCarMainActivity;
import com.yx.ikantu.net.ApiClient;
import com.yx.ui.base.FragmentContainerActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab: its two looks, the rows behind the login check, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
	@Rule
	public final ExternalResource reset = MineUser.reset();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	private static void assertOpens(MainActivityTeltalia main, View tab, int row, Class<?> screen) {
		tab.findViewById(row).performClick();
		// The intent is read without a null check, so nothing started fails the test here; each
		// read also consumes that intent.
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedOutShowsTheLoginEntryAndEveryRowAsksForLogin() {
		MainActivityTeltalia main = MineUser.start(false);
		View tab = MineUser.mineTab(main);
		String text = TestSupport.visibleText(tab);
		assertTrue(text, text.contains("登录/注册") && !text.contains("138****8000"));
		assertEquals("登录", ((TextView) tab.findViewById(R.id.button_logout)).getText().toString());
		// Every row, including the header, the avatar and the bottom button, opens the login
		// screen while logged out.
		for (int row : new int[] {R.id.llayout_user_info, R.id.imgView_header, R.id.sitem_my_car, R.id.sitem_my_order,
				R.id.sitem_my_gift, R.id.sitem_my_favor, R.id.sitem_my_msg, R.id.sitem_account_setting, R.id.button_logout}) {
			assertOpens(main, tab, row, CheLoginActivity.class);
		}
	}

	@Test
	public void loggedInShowsTheFetchedAccountAndOpensEachScreen() {
		// The hook adds a car through the API before the tab loads, so the tab's car line shows
		// the model and the plate.
		MainActivityTeltalia main = MineUser.start(true,
				() -> TestSupport.call(h -> ApiClient.getInstance().addCar("鲁K12345", "", "", "大众朗逸", h)));
		View tab = MineUser.mineTab(main);
		TestSupport.waitUntil(() -> TestSupport.visibleText(tab).contains("大众朗逸  鲁K12345"));
		String text = TestSupport.visibleText(tab);
		// The masked phone, the balance label and 0.00 appear one after another in the visible
		// text.
		assertTrue(text, text.contains("138****8000\n余额\n0.00"));
		assertEquals("退出登录", ((TextView) tab.findViewById(R.id.button_logout)).getText().toString());
		List<MyAccount> rows = MyAccountDbHelper.loadAccounts();
		assertEquals(1, rows.size());
		assertEquals("13800138000", rows.get(0).getPhone());
		// The stored message count of 3 matches the messages the stub data gives a new user.
		assertEquals("3", rows.get(0).getMessages());

		tab.findViewById(R.id.llayout_user_info).performClick();
		// Tapping the user info block while logged in starts nothing.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		assertOpens(main, tab, R.id.sitem_account_setting, AccountActivity.class);
		assertOpens(main, tab, R.id.sitem_my_favor, MyFavoriteActivity.class);
		assertOpens(main, tab, R.id.sitem_my_msg, MyMessageActivity.class);
		assertOpens(main, tab, R.id.sitem_my_order, MyOrderActivity.class);
		assertOpens(main, tab, R.id.sitem_my_gift, FragmentContainerActivity.class);
		assertOpens(main, tab, R.id.sitem_my_car, MyCarMainActivity.class);
	}

	@Test
	public void logOutEndsTheLoginOnServerAndApp() {
		MainActivityTeltalia main = MineUser.start(true);
		View tab = MineUser.mineTab(main);
		TestSupport.waitUntil(() -> MyAccountDbHelper.loadAccounts().size() == 1);
		tab.findViewById(R.id.button_logout).performClick();
		TestSupport.clickInDialog("确定");
		TestSupport.waitUntil(() -> !AppPreferences.isLoggedIn());
		TestSupport.waitUntil(() -> MyAccountDbHelper.loadAccounts().isEmpty());
		String text = TestSupport.visibleText(tab);
		// After logout the tab shows the logged-out label and no balance, and the button text
		// changes.
		assertTrue(text, text.contains("未登录") && !text.contains("0.00"));
		assertEquals("请先登录", ((TextView) tab.findViewById(R.id.button_logout)).getText().toString());
		// The server has ended the login too.
		String reply = TestSupport.reply(h -> ApiClient.getInstance().getProfile(h));
		// Once the server has ended the old login, it answers it with a reply starting error 601.
		assertTrue(reply, reply.startsWith("error 601"));
	}

	@Test
	public void logOutOfflineStillEndsTheLocalLogin() {
		MainActivityTeltalia main = MineUser.start(true);
		View tab = MineUser.mineTab(main);
		TestSupport.waitUntil(() -> MyAccountDbHelper.loadAccounts().size() == 1);
		// With no active network, the logout still clears the preferences, the account table and
		// the tab.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		tab.findViewById(R.id.button_logout).performClick();
		TestSupport.clickInDialog("确定");
		TestSupport.waitUntil(() -> MyAccountDbHelper.loadAccounts().isEmpty());
		assertTrue(!AppPreferences.isLoggedIn() && TestSupport.visibleText(tab).contains("未登录"));
	}
}
