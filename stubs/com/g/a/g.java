// Stand-in for an analytics agent (com.g.a.g): accepts event calls and reports nothing.
package com.g.a;

import android.content.Context;

public class g {
	/** Events go nowhere here. */
	public static void onEvent(Context context, String eventId) {
	}
}
