// Stand-in for the AMap location SDK's location listener as the activities call it (obfuscated name kept).
package com.amap.api.location;

import android.location.LocationListener;

public interface e extends LocationListener {
	void a(AMapLocation location);
}
