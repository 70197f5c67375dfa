// Stand-in for an analytics agent (com.analytics.agent.EventTracker): accepts event calls and reports nothing.
package com.analytics.agent;

import android.content.Context;

public class EventTracker {
	/** Events go nowhere here. */
	public static void onEvent(Context context, String eventId) {
	}
}
