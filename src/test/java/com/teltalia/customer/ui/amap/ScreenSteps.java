/*
 * Holds the one helper that moves the simulated device. It builds a network-provider Location
 * stamped with the current time and hands it to the shadowed LocationManager, which passes it on
 * to the listeners registered by the screen under test.
 */
package com.teltalia.customer.ui.amap;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;

import com.teltalia.customer.TestSupport;

import org.robolectric.RuntimeEnvironment;

/** The device's position, as the map and rescue tests move it. */
final class ScreenSteps {

	private ScreenSteps() {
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
