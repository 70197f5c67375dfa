// Stand-in for the AMap 2D map SDK's LocationSource, with its OnLocationChangedListener.
package com.amap.api.maps2d;

import android.location.Location;

/** activate: start locating and hand each fix to the listener; deactivate: stop. */
public interface LocationSource {
	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
