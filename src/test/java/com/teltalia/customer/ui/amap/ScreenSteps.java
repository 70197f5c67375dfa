package com.teltalia.customer.ui.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltalia.customer.TestSupport;
import com.teltalia.customer.uri.UriManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the map, rescue and comment tests do as a user. */
public final class ScreenSteps {

	private ScreenSteps() {
	}

	/** Opens the che:// link (if any) from the activity and starts the screen it asked for. */
	public static <T extends Activity> T open(Activity from, String link, Class<T> screen) {
		if (link != null) {
			UriManager.getInstance().open(from, link);
		}
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the clickable view that holds the text; false when there is none (yet). */
	public static boolean click(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
			while (!view.isClickable() && view.getParent() instanceof View) {
				view = (View) view.getParent();
			}
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks the text in the dialog on top. */
	public static void clickInDialog(String text) {
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
		TestSupport.waitUntil(() -> true);
	}

	/** The network position becomes lat,lng. */
	static void fix(double lat, double lng) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
		TestSupport.waitUntil(() -> true);
	}
}
