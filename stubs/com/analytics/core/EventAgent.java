// Stand-in for an analytics agent (com.analytics.core.EventAgent): accepts event calls and reports nothing.
package com.analytics.core;

import android.content.Context;

public class EventAgent {
	/** Events go nowhere here. */
	public static void onEvent(Context context, String eventId) {
	}
}
