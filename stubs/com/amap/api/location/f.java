// Stand-in for the AMap location SDK's LocationManagerProxy as the activities call it (obfuscated name kept).
package com.amap.api.location;

import android.app.Activity;

/** a(Activity) makes one; b requests updates, a(listener) removes them, c() stops all. */
public class f extends LocationManagerProxy {

	private f(Activity activity) {
		super(activity);
	}

	public static f a(Activity activity) {
		return new f(activity);
	}

	public void b(String provider, long minTime, float minDistance, final e listener) {
		request(provider, minTime, minDistance, listener, new Receiver() {
			@Override
			public void onFix(AMapLocation location) {
				listener.a(location);
			}
		});
	}

	public void a(e listener) {
		remove(listener);
	}

	public void c() {
		b();
	}
}
