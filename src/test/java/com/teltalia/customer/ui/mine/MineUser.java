package com.teltalia.customer.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.util.PasswordUtil;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A user registered on the stub server and logged in on the app, and the gestures the tests share. */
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
		call(h -> ApiClient.getInstance().requestSmsCode(PHONE, "reg", h));
		call(h -> ApiClient.getInstance().register(PHONE, StubServer.smsCode(PHONE), PasswordUtil.encode(PASSWORD), h));
		serverSide.run();
		if (login) {
			AppPreferences.setLoggedIn(true);
			AppPreferences.setUserinfoLoginId(PHONE);
			EventBus.getInstance().post(new LoginEvent(PHONE, true));
		} else {
			call(h -> ApiClient.getInstance().logout(h));
		}
		return main;
	}

	/** Runs one API call and waits for its reply: the data, or "error CODE REASON". */
	static String call(Consumer<ResponseHandler> request) {
		AtomicReference<String> reply = new AtomicReference<>();
		request.accept(new ResponseHandler(Object.class) {
			@Override
			public void onError(int code, String reason) {
				reply.set("error " + code + " " + reason);
			}

			@Override
			public void onMessage(String message) {
				reply.set("message " + message);
			}

			@Override
			public void onParsed(JSONObject data, Object model) {
				reply.set(data.toString());
			}
		});
		TestSupport.waitUntil(() -> reply.get() != null);
		return reply.get();
	}

	/** Lets a second pass, enough for any reply under way to arrive, and three more of app time. */
	static void settle() {
		long end = System.currentTimeMillis() + 1000;
		TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
	}

	/** The mine tab's view, once shown. */
	static View mineTab(MainActivityTeltalia main) {
		main.findViewById(R.id.ll_mine).performClick();
		TestSupport.waitUntil(() -> main.findViewById(R.id.button_logout) != null
				&& main.findViewById(R.id.button_logout).isShown());
		return main.findViewById(R.id.button_logout).getRootView();
	}

	/** Clicks the view showing exactly this text (or its nearest clickable parent). */
	static void click(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" in:\n" + TestSupport.visibleText(root));
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the latest toast (the app's toasts have their own views). */
	static String toast() {
		android.widget.Toast toast = ShadowToast.getLatestToast();
		return toast == null ? "" : allText(toast.getView());
	}

	private static String allText(View v) {
		String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += allText(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	/** Starts the activity the given one asked for last, checking its class. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
