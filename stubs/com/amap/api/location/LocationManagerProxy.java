// Stand-in for the AMap location SDK's LocationManagerProxy, over Android's LocationManager and Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provider "lbs" is Android's network provider, and also GPS once setGpsEnable(true) was called.
 * Fixes come on the main thread, each with the city, district and address that Android's Geocoder
 * (the one of GeocodeSearch.getGeocoder) gives for it; a request first gets the provider's last
 * known fix, if any. A negative minTime means as often as fixes come.
 */
public class LocationManagerProxy {
	private final LocationManager locationManager;
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, LocationListener> requests = new HashMap<AMapLocationListener, LocationListener>();
	private boolean gpsEnabled;

	LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		geocoder = com.amap.api.services.geocoder.GeocodeSearch.getGeocoder(context);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** Whether "lbs" also uses GPS. */
	public void setGpsEnable(boolean gpsEnabled) {
		this.gpsEnabled = gpsEnabled;
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		final LocationListener updates = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(toAMapLocation(location));
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
		};
		requests.put(listener, updates);
		List<String> providers = new ArrayList<String>();
		if ("lbs".equals(provider)) {
			providers.add(LocationManager.NETWORK_PROVIDER);
			if (gpsEnabled) {
				providers.add(LocationManager.GPS_PROVIDER);
			}
		} else {
			providers.add(provider);
		}
		for (String name : providers) {
			if (locationManager.getAllProviders().contains(name)) {
				// A negative minTime is raised to 0 here, so updates keep coming; in the AMap SDK
				// a minTime of -1 asks for a single fix.
				locationManager.requestLocationUpdates(name, Math.max(0L, minTime), minDistance, updates,
						Looper.getMainLooper());
				final Location last = locationManager.getLastKnownLocation(name);
				if (last != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (requests.containsValue(updates)) {
								updates.onLocationChanged(last);
							}
						}
					});
				}
			}
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener updates = requests.remove(listener);
		if (updates != null) {
			locationManager.removeUpdates(updates);
		}
	}

	/** Stops every request. */
	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(requests.keySet())) {
			removeUpdates(listener);
		}
	}

	private AMapLocation toAMapLocation(Location location) {
		String city = null;
		String district = null;
		String desc = null;
		try {
			List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				city = address.getLocality();
				district = address.getSubLocality();
				desc = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
			}
		} catch (IOException e) {
			// No address for this fix: it comes without city and district.
		}
		return new AMapLocation(location, city, district, desc);
	}
}
