package com.teltalia.customer;

import static com.teltalia.customer.TestSupport.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltalia.customer.core.AppPreferences;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.ResponseHandler;

import java.util.function.Consumer;

import org.json.JSONObject;

import stubserver.StubServer;

/** Shared by the violation, city and my-car tests: a signed-up user, requests, views by text. */
public final class CarTestSupport {
	private static int users;

	private CarTestSupport() {
	}

	/** Sends one request through the app's ApiClient and waits for a successful reply. */
	public static void call(Consumer<ResponseHandler> request) {
		final boolean[] done = new boolean[1];
		request.accept(new ResponseHandler(JSONObject.class) {
			public void onError(int code, String reason) {
				throw new AssertionError(reason);
			}

			public void onMessage(String message) {
				throw new AssertionError(message);
			}

			public void onParsed(JSONObject data, Object model) {
				done[0] = true;
			}
		});
		waitUntil(() -> done[0]);
	}

	/**
	 * Registers a new user for this device and keeps the login, as the register screen does; returns
	 * the phone number.
	 */
	public static String signUp() {
		String phone = "1390000" + (1000 + ++users);
		waitUntil(() -> AppPreferences.getUid() != null);
		call(h -> ApiClient.getInstance().requestSmsCode(phone, "reg", h));
		call(h -> ApiClient.getInstance().register(phone, StubServer.smsCode(phone), "secret", h));
		AppPreferences.setLoggedIn(true);
		return phone;
	}

	/** The first view under root showing exactly this text, or null. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
