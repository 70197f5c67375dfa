/*
 * Runs Robolectric tests that call ApiClient against a server which TestSupport starts once for
 * the class, and checks what reaches the handler or the app's stored state. Each request gets a
 * Reply, a ResponseHandler that keeps either the parsed model from onParsed or the code and reason
 * from onError and then sets done. await() polls through TestSupport.waitUntil until one of those
 * two callbacks has run. Before each test, the app must already hold a uid. The login test instead
 * starts the main activity and watches the preferences, the account table and the latest toast.
 */
package com.yx.ikantu.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.MyAccount;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.ui.mine.MyAccountDbHelper;
import com.yx.ikantu.net.bean.base.SearchResultItem;
import com.yx.ikantu.net.bean.data.CitiesDataRsp;
import com.yx.ikantu.net.bean.data.LoginResultDataRsp;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's call path to the server and the replies that change the app's state. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void started() {
		// The uid is set asynchronously after start-up, and every request below is sent only once
		// it exists.
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
	}

	@Test
	public void searchReplyArrivesAsABean() {
		// The class passed in is the bean type the handler's model should have; the casts below
		// rely on it being SearchResultDataRsp.
		Reply reply = new Reply(SearchResultDataRsp.class);
		// The assertions expect results that contain the keyword, in ascending price order, on
		// page 0.
		ApiClient.getInstance().searchCompanies(null, "补胎", "price", "0", null, null, null, reply);
		SearchResultDataRsp rsp = (SearchResultDataRsp) reply.await().model;

		List<SearchResultItem> items = rsp.getItems();
		assertEquals(0, rsp.getCurrentpage());
		// Total equal to the item count means every match came back on this one page.
		assertEquals(rsp.getTotal(), items.size());
		assertTrue(items.size() > 1);
		for (int i = 0; i < items.size(); i++) {
			SearchResultItem item = items.get(i);
			// The keyword may be in either the title or the description; the failure message shows
			// both joined.
			assertTrue(item.getTitle() + item.getDesciption(), (item.getTitle() + item.getDesciption()).contains("补胎"));
			if (i > 0) {
				// Prices arrive as strings and are compared as doubles, so "9" before "10" passes
				// where a string comparison would fail.
				assertTrue(Double.parseDouble(items.get(i - 1).getPrice()) <= Double.parseDouble(item.getPrice()));
			}
		}
	}

	@Test
	public void refusalReachesOnErrorWithCodeAndReason() {
		Reply reply = new Reply(LoginResultDataRsp.class);
		ApiClient.getInstance().login("13900000000", "x", reply);
		// Only onError runs for a refusal, so model stays null and code and reason hold the
		// server's answer.
		reply.await();

		// code is an Integer field, so the expected value is boxed too.
		assertEquals(Integer.valueOf(303), reply.code);
		assertEquals("用户不存在", reply.reason);
	}

	@Test
	public void unknownUidAsksForANewOne() {
		AppPreferences.setUid("forgotten");
		Reply reply = new Reply(CitiesDataRsp.class);
		ApiClient.getInstance().getCities(reply);

		// The first request fails with 301, and the handler gets only the error.
		assertEquals(Integer.valueOf(301), reply.await().code);
		// Passing this wait shows only that some uid is set; the next line shows that it was
		// replaced.
		TestSupport.waitUntil(() -> AppPreferences.getUid() != null);
		assertNotEquals("forgotten", AppPreferences.getUid());
		Reply again = new Reply(CitiesDataRsp.class);
		ApiClient.getInstance().getCities(again);
		// A retry with the new uid succeeds and returns the city list.
		assertEquals("威海", ((CitiesDataRsp) again.await().model).getCities().get(0).getName());
	}

	@Test
	public void loginNeededReplyLogsTheAppOut() {
		// The app believes it is logged in; the server knows no login for this device.
		AppPreferences.setLoggedIn(true);
		// An account saved locally, which the logout must delete.
		MyAccount account = new MyAccount();
		account.setPhone("13800000000");
		account.setNickname("老用户");
		MyAccountDbHelper.saveAccount(account);

		// setup() creates, starts and resumes the activity, and its start-up requests bring the
		// server's login-needed reply.
		Robolectric.buildActivity(MainActivityTeltalia.class).setup();
		// Both the login flag and the stored accounts must be cleared before the toast is checked.
		TestSupport.waitUntil(() -> !AppPreferences.isLoggedIn() && MyAccountDbHelper.loadAccounts().isEmpty());
		assertEquals("需要重新登陆", ShadowToast.getTextOfLatestToast());
	}

	/** Records the reply to one request made through ApiClient; {@link #await()} waits for it. */
	private static final class Reply extends ResponseHandler {
		/**
		 * Exactly one of model or code and reason is filled, depending on which callback ran.
		 */
		Object model;
		Integer code;
		String reason;
		private boolean done;

		Reply(Class<?> modelType) {
			super(modelType);
		}

		@Override
		public void onParsed(JSONObject data, Object model) {
			this.model = model;
			// Set after the result fields, so await returns only once they hold the reply.
			done = true;
		}

		@Override
		public void onError(int code, String reason) {
			this.code = code;
			this.reason = reason;
			done = true;
		}

		@Override
		public void onMessage(String message) {
		}

		Reply await() {
			TestSupport.waitUntil(() -> done);
			// Returns this, so a call can read .model or .code straight from await().
			return this;
		}
	}
}
