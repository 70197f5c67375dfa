// Stand-in for the AMap search SDK's GeocodeSearch, over Android's Geocoder, with its OnGeocodeSearchListener.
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
public class GeocodeSearch {
	/** Told of each answer with an error code: 0 answered, 27 the service could not be reached. */
	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int errorCode);

		void onRegeocodeSearched(RegeocodeResult result, int errorCode);
	}

	private static Context geocoderContext;
	private static Geocoder sharedGeocoder;

	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		geocoder = getGeocoder(context);
	}

	public static synchronized Geocoder getGeocoder(Context context) {
		if (geocoderContext != context.getApplicationContext()) {
			geocoderContext = context.getApplicationContext();
			sharedGeocoder = new Geocoder(geocoderContext);
		}
		return sharedGeocoder;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** Finds the places of a name. */
	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
					// The query's city is never read here, unlike the SDK, which searches within
					// that city; Android's Geocoder is called on the main thread and blocks it
					// until it answers.
					List<Address> addresses = geocoder.getFromLocationName(query.locationName, 10);
					if (addresses != null) {
						for (Address address : addresses) {
							found.add(new GeocodeAddress(describe(address),
									new LatLonPoint(address.getLatitude(), address.getLongitude())));
						}
					}
					listener.onGeocodeSearched(new GeocodeResult(found), 0);
				} catch (IOException e) {
					listener.onGeocodeSearched(new GeocodeResult(new ArrayList<GeocodeAddress>()), 27);
				}
			}
		});
	}

	/** Describes a point. */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// The query's radius and coordinate type are ignored, unlike the SDK, which
					// searches within the radius; only one Address is asked for.
					List<Address> addresses = geocoder.getFromLocation(query.getPoint().getLatitude(),
							query.getPoint().getLongitude(), 1);
					String text = addresses == null || addresses.isEmpty() ? null : describe(addresses.get(0));
					listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(text)), 0);
				} catch (IOException e) {
					listener.onRegeocodeSearched(new RegeocodeResult(query, null), 27);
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
