/*
 * Shared setup for the mine-tab tests. start() opens the main screen, registers a fixed phone and
 * password on the stub server, runs any extra server-side steps, and then logs in or logs out.
 * mineTab() opens the mine tab. reset() must be used as a JUnit rule so the server is cleared
 * after each test, because every start() registers the same phone again.
 */
package com.teltalia.customer.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ikantu.net.ApiClient;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/** A user registered on the stub server and logged in on the app, and its mine tab. */
final class MineUser {
	static final String PHONE = "13800138000";
	static final String PASSWORD = "secret1";

	private MineUser() {
	}

	/**
	 * A fresh server for the next test (each registers the user anew): reset after a test, as the
	 * app asks for its uid when it starts, before a test's rules run.
	 */
	static ExternalResource reset() {
		return new ExternalResource() {
			@Override
			protected void after() {
				StubServer.reset();
			}
		};
	}

	static MainActivityTeltalia start(boolean login) {
		return start(login, () -> { });
	}

	/**
	 * The main screen with a user registered on the (started) server, who then does serverSide
	 * there; logged in on the app as the login screen does it, or logged out.
	 */
	static MainActivityTeltalia start(boolean login, Runnable serverSide) {
		MainActivityTeltalia main = TestSupport.startMain().get();
		// Registration comes after the main screen is up, so the app has already asked the server
		// for its uid.
		TestSupport.register(PHONE, PASSWORD);
		// serverSide runs before login or logout, so anything it creates is already on the server
		// when the app logs in.
		serverSide.run();
		if (login) {
			TestSupport.logIn(PHONE);
		} else {
			// Logs out through the client and waits for its reply with TestSupport.call, so the
			// user still exists on the server but the app has no session.
			TestSupport.call(h -> ApiClient.getInstance().logout(h));
		}
		return main;
	}

	/** Lets a second pass, enough for any reply under way to arrive, and three more of app time. */
	static void settle() {
		// This is a wall-clock wait, because replies come from the stub server on real threads;
		// idleFor then runs main-looper tasks posted up to three seconds ahead.
		long end = System.currentTimeMillis() + 1000;
		TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
	}

	/** The mine tab's view, once shown. */
	static View mineTab(MainActivityTeltalia main) {
		main.findViewById(R.id.ll_mine).performClick();
		// Waits for the logout button because it belongs to the mine tab's layout; its root view
		// is the whole window that holds the tab.
		TestSupport.waitUntil(() -> main.findViewById(R.id.button_logout) != null
				&& main.findViewById(R.id.button_logout).isShown());
		return main.findViewById(R.id.button_logout).getRootView();
	}
}
