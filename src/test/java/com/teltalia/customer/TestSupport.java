/*
 * Test helpers shared by the Robolectric tests: they start and reset the stub server, drive the
 * main looper until the app's background work is done or a condition holds, turn ApiClient
 * callbacks into plain strings, and act as a user (register, log in, open links, click on text,
 * read toasts). waitUntil is the base that startMain, reply, register and clickInDialog build on.
 * find and collect walk the view tree depth first, in child order, for click, toast and
 * visibleText. Every helper is called from the test thread, which is also the thread that runs the
 * main looper when it is idled here.
 */
package com.teltalia.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.teltalia.customer.uri.UriManager;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.image.loader.ImageLoader;
import com.yx.util.PasswordUtil;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Starts the stub server for the tests, waits on the app's work, and does what the tests share as a user. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the server once per run; each call gives it fresh state. */
	public static void startServer() {
		try {
			StubServer.start();
		} catch (java.io.IOException e) {
			// The IOException is rethrown unchecked, so the @BeforeClass methods that call this
			// need no throws clause.
			throw new IllegalStateException(e);
		}
		// reset runs on every call, so each test class starts from the server's default data;
		// UpdateDialogTest changes that data only after this returns.
		StubServer.reset();
	}

	/**
	 * Starts the main screen once the app has its uid (a request without one makes the app ask for
	 * a new uid), and waits until the server has refused the logged-out mine page its profile: a
	 * login before that refusal arrives would be undone by it.
	 */
	public static ActivityController<MainActivityTeltalia> startMain() {
		waitUntil(() -> AppPreferences.getUid() != null);
		ActivityController<MainActivityTeltalia> main = Robolectric.buildActivity(MainActivityTeltalia.class).setup();
		// The refusal shows itself as this toast, so the toast is the signal that the refused
		// profile reply has been handled.
		waitUntil(() -> ShadowToast.showedToast("需要重新登陆"));
		return main;
	}

	/**
	 * Waits until the app's requests and image downloads are done and the main looper has run what
	 * they posted, without letting time pass.
	 */
	public static void idle() {
		// The executors are read by reflection, so these field names must match the fields in
		// ApiClient's http client and in ImageLoader.
		ThreadPoolExecutor requests = ReflectionHelpers.getField(
				ReflectionHelpers.getField(ApiClient.getInstance(), "httpClient"), "executor");
		ThreadPoolExecutor images = ReflectionHelpers.getField(ImageLoader.getInstance(), "executor");
		// A request counts only while it is running, but an image task also counts while it is
		// queued. Pending main-looper messages keep the loop going too, because a finished worker
		// may have posted its result there.
		while (requests.getActiveCount() + images.getActiveCount() + images.getQueue().size() > 0
				|| !shadowOf(Looper.getMainLooper()).isIdle()) {
			// idle() runs only messages that are already due, so delayed posts stay pending and
			// the looper clock does not move.
			shadowOf(Looper.getMainLooper()).idle();
			// Parking 5 ms gives the worker threads real time to finish and post before the counts
			// are checked again.
			LockSupport.parkNanos(5000000);
		}
	}

	/** Runs the main looper, letting time pass, until the condition holds (at most 15 s). */
	public static void waitUntil(BooleanSupplier condition) {
		// The 15 s deadline is wall-clock time, not looper time, so slow workers still count
		// against it.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each pass moves the looper clock 50 ms, so a post delayed by 200 ms runs on the
			// fourth pass. Because the condition is checked only after this step, a condition that
			// is already true still costs one 50 ms step; clickInDialog relies on that.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached");
			}
			try {
				// The 20 ms real sleep lets background threads deliver between looper steps.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs one API call through the app's ApiClient and waits for its reply: the data, or "error CODE REASON". */
	public static String reply(Consumer<ResponseHandler> request) {
		// The handler may be called on another thread, and waitUntil reads the value from the test
		// thread, so the result is kept in an AtomicReference.
		AtomicReference<String> reply = new AtomicReference<>();
		// The model type is Object, and onParsed ignores the model: only the JSON data is
		// returned.
		request.accept(new ResponseHandler(Object.class) {
			@Override
			public void onError(int code, String reason) {
				reply.set("error " + code + " " + reason);
			}

			@Override
			public void onMessage(String message) {
				// A "message" reply does not start with "error ", so call() passes it on as a
				// success.
				reply.set("message " + message);
			}

			@Override
			public void onParsed(JSONObject data, Object model) {
				reply.set(data.toString());
			}
		});
		// Any of the three callbacks ends the wait. If none arrives within 15 s, waitUntil fails
		// with an AssertionError.
		waitUntil(() -> reply.get() != null);
		return reply.get();
	}

	/** Runs one API call that must succeed; returns its data. */
	public static String call(Consumer<ResponseHandler> request) {
		String reply = reply(request);
		if (reply.startsWith("error ")) {
			throw new AssertionError(reply);
		}
		return reply;
	}

	/** Registers the phone on the server with the SMS code it sent, as the registration screens do. */
	public static void register(String phone, String password) {
		waitUntil(() -> AppPreferences.getUid() != null);
		// The SMS code has to be requested first, because StubServer.smsCode reads the code the
		// server sent for this phone.
		call(h -> ApiClient.getInstance().requestSmsCode(phone, "reg", h));
		call(h -> ApiClient.getInstance().register(phone, StubServer.smsCode(phone), PasswordUtil.encode(password), h));
	}

	/** Logs the app in as the phone, as LoginCallback does with the server's answer. */
	public static void logIn(String phone) {
		// The preferences are set before the event is posted, so any subscriber that reads them
		// during delivery sees the user as logged in.
		AppPreferences.setLoggedIn(true);
		AppPreferences.setUserinfoLoginId(phone);
		EventBus.getInstance().post(new LoginEvent(phone, true));
	}

	/** Opens the app's link from the activity and starts the screen it asked for. */
	public static <T extends Activity> T open(Activity from, String link, Class<T> screen) {
		UriManager.getInstance().open(from, link);
		return next(from, screen);
	}

	/** Starts the activity the given one asked for last, checking its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so a second call finds the
		// activity started after it, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Comparing class names turns a missing intent into a readable assertion failure instead
		// of a NullPointerException.
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
		// setup() takes the new activity through create, start and resume with the intent it was
		// started with.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The first shown TextView under root showing exactly this text, or null. */
	public static View find(View root, String text) {
		// Views that are not shown never match. contentEquals compares the TextView's text as
		// characters, so spans do not matter.
		if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		// The ViewGroup check is part of the loop condition, so a view that is not a group ends
		// the search with no children visited.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the view showing exactly this text (or its nearest clickable parent); false when no listener ran. */
	public static boolean click(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" in:\n" + visibleText(root));
		}
		// The climb stops at the first clickable ancestor, for example the row holding a label. If
		// none is found it stops at the root, and performClick there returns false unless a
		// listener runs.
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		return v.performClick();
	}

	/** Clicks the text in the dialog on top. */
	public static void clickInDialog(String text) {
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		// Condition true at once: this only advances the looper one 50 ms step, so work the dialog
		// click posted gets to run.
		waitUntil(() -> true);
	}

	/** The latest toast's text: its message, or the text of its own view, one TextView a line. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || toast.getView() == null) {
			// When there is no toast, String.valueOf turns the null text into "null" instead of
			// throwing.
			return String.valueOf(ShadowToast.getTextOfLatestToast());
		}
		StringBuilder sb = new StringBuilder();
		// Visibility is not checked here, because a toast's own view need not be laid out on
		// screen.
		collect(toast.getView(), sb, false);
		return sb.toString();
	}

	/** The text of every TextView under the view that is on screen, one per line. */
	public static String visibleText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb, true);
		return sb.toString();
	}

	/**
	 * When shown is true, a subtree that is INVISIBLE or GONE is skipped whole, a TextView with no
	 * visible area on screen is left out, and empty texts are left out in both modes.
	 */
	private static void collect(View view, StringBuilder sb, boolean shown) {
		if (shown && view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0
				&& (!shown || view.getGlobalVisibleRect(new android.graphics.Rect()))) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb, shown);
			}
		}
	}
}
