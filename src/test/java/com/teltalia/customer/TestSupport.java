package com.teltalia.customer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.MainActivityTeltalia;
import com.yx.ikantu.net.ApiClient;
import com.yx.image.loader.ImageLoader;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Starts the stub server for the tests and waits on the app's work. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the server once per run; each call gives it fresh state. */
	public static void startServer() {
		try {
			StubServer.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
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
		waitUntil(() -> ShadowToast.showedToast("需要重新登陆"));
		return main;
	}

	/**
	 * Waits until the app's requests and image downloads are done and the main looper has run what
	 * they posted, without letting time pass.
	 */
	public static void idle() {
		ThreadPoolExecutor requests = ReflectionHelpers.getField(
				ReflectionHelpers.getField(ApiClient.getInstance(), "httpClient"), "executor");
		ThreadPoolExecutor images = ReflectionHelpers.getField(ImageLoader.getInstance(), "executor");
		while (requests.getActiveCount() + images.getActiveCount() + images.getQueue().size() > 0
				|| !shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(5000000);
		}
	}

	/** Runs the main looper, letting time pass, until the condition holds (at most 15 s). */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The text of every TextView under the view that is on screen, one per line. */
	public static String visibleText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0
				&& view.getGlobalVisibleRect(new android.graphics.Rect())) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
