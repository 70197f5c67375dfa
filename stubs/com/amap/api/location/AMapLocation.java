// Stand-in for the AMap location SDK's AMapLocation: a location fix with its city and district.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/** Its extras hold "desc", the address text, when one was found. */
public class AMapLocation extends Location {
	private final AMapLocationError error;
	private final String city;
	private final String district;

	AMapLocation(Location location, String city, String district, String desc) {
		super(location);
		this.city = city;
		this.district = district;
		// Always error 0 here, so this stub never yields a failed fix, unlike the SDK.
		this.error = new AMapLocationError(0);
		if (desc != null) {
			Bundle extras = new Bundle();
			extras.putString("desc", desc);
			setExtras(extras);
		}
	}

	public AMapLocationError getAMapException() {
		return error;
	}

	/** The city name, or null when it is unknown. */
	public String getCity() {
		return city;
	}

	/** The district name, or null when it is unknown. */
	public String getDistrict() {
		return district;
	}
}
