// Stand-in for the AMap search SDK's GeocodeSearch (obfuscated name kept as called), over Android's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each query is answered on the main thread from Android's Geocoder; an IOException gives code 27.
 * The AMap stand-ins share one Geocoder per application, {@link #getGeocoder(Context)}.
 */
public class c_2 {
	private static Context geocoderContext;
	private static Geocoder sharedGeocoder;

	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private f listener;

	public c_2(Context context) {
		geocoder = getGeocoder(context);
	}

	public static synchronized Geocoder getGeocoder(Context context) {
		if (geocoderContext != context.getApplicationContext()) {
			geocoderContext = context.getApplicationContext();
			sharedGeocoder = new Geocoder(geocoderContext);
		}
		return sharedGeocoder;
	}

	public void a(f listener) {
		this.listener = listener;
	}

	/** Finds the places of a name. */
	public void b(final a_2 query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
					List<Address> addresses = geocoder.getFromLocationName(query.locationName, 10);
					if (addresses != null) {
						for (Address address : addresses) {
							found.add(new GeocodeAddress(describe(address),
									new LatLonPoint(address.getLatitude(), address.getLongitude())));
						}
					}
					listener.a(new b_2(found), 0);
				} catch (IOException e) {
					listener.a(new b_2(new ArrayList<GeocodeAddress>()), 27);
				}
			}
		});
	}

	/** Describes a point. */
	public void b(final g query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					List<Address> addresses = geocoder.getFromLocation(query.a().getLatitude(),
							query.a().getLongitude(), 1);
					String text = addresses == null || addresses.isEmpty() ? null : describe(addresses.get(0));
					listener.a(new h(query, new RegeocodeAddress(text)), 0);
				} catch (IOException e) {
					listener.a(new h(query, null), 27);
				}
			}
		});
	}

	/** The address lines joined, or the locality when it has none. */
	static String describe(Address address) {
		StringBuilder text = new StringBuilder();
		for (int n = 0; n <= address.getMaxAddressLineIndex(); n++) {
			text.append(address.getAddressLine(n));
		}
		return text.length() > 0 ? text.toString() : address.getLocality();
	}
}
