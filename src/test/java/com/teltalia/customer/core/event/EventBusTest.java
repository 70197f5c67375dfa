/*
 * Tests the app's EventBus two ways: through a real login started from CheLoginActivity, which
 * must reach the main screen's subscriber, and with a hand-made subscriber that checks which
 * thread delivers each event and that registering twice delivers only once. The stub server is
 * started once for the class, and TestYxApplication removes the subscribers left by earlier tests.
 */
package com.teltalia.customer.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.MyAccount;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.teltalia.customer.ui.mine.MyAccountDbHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** The login screen's callback posts the login; the main screen hears it and fetches the account. */
	@Test
	public void loginReachesTheMainScreen() {
		// The mine page asks for the profile at start; logged out, the server refuses it.
		TestSupport.startMain();
		// The phone is registered first so the login below succeeds against the stub server.
		TestSupport.register("13800138000", "secret1");

		CheLoginActivity login = Robolectric.buildActivity(CheLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_edit)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_password_edit)).setText("secret1");
		login.findViewById(R.id.login_submit_button).performClick();

		// The account row appears only after the main screen's subscriber has handled the login
		// and fetched the account.
		TestSupport.waitUntil(() -> !MyAccountDbHelper.loadAccounts().isEmpty());
		MyAccount account = MyAccountDbHelper.loadAccounts().get(0);
		assertEquals("13800138000", account.getPhone());
		assertTrue(AppPreferences.isLoggedIn() && login.isFinishing());
	}

	/** onEvent runs on the posting thread, onEventMainThread on the main looper; registering twice delivers once. */
	@Test
	public void deliversOnTheRightThreadsOnce() throws Exception {
		final List<String> calls = new ArrayList<String>();
		// The bus finds handlers by method name and parameter type. The banner handler must stay
		// silent, because only LoginEvents are posted here and a "banner" entry would break the
		// expected lists.
		Object subscriber = new Object() {
			public void onEvent(LoginEvent event) {
				if (event.getUser().startsWith("u")) // other parts of the app post logouts too
					calls.add("onEvent " + (Looper.myLooper() == Looper.getMainLooper()) + " " + event.getUser());
			}

			public void onEventMainThread(LoginEvent event) {
				if (event.getUser().startsWith("u"))
					calls.add("onEventMainThread " + (Looper.myLooper() == Looper.getMainLooper()) + " " + event.getUser());
			}

			public void onEventMainThread(BannerVisibilityEvent event) {
				calls.add("banner");
			}
		};
		EventBus.getInstance().register(subscriber);
		// The second registration of the same object is expected to add nothing, which is why each
		// event shows up once below.
		EventBus.getInstance().register(subscriber);
		Thread poster = new Thread(() -> EventBus.getInstance().post(new LoginEvent("u1", true)));
		poster.start();
		// After join, only the onEvent call has happened, on the poster thread, so the looper
		// check gives false. The onEventMainThread call waits in the main looper until it is run.
		poster.join();
		assertEquals("[onEvent false u1]", calls.toString());

		// Running the looper delivers the queued onEventMainThread call, and there the looper
		// check gives true.
		TestSupport.waitUntil(() -> calls.size() > 1);
		assertEquals("[onEvent false u1, onEventMainThread true u1]", calls.toString());
		EventBus.getInstance().unregister(subscriber);
		// "u2" starts with "u" and would pass the filter, so a size still at 2 shows the
		// unsubscribed object got nothing.
		EventBus.getInstance().post(new LoginEvent("u2", false));
		assertEquals(2, calls.size());
	}
}
