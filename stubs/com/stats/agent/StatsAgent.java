// Stand-in for an analytics agent (com.stats.agent.StatsAgent): accepts event calls and reports nothing.
package com.stats.agent;

import android.content.Context;

public class StatsAgent {
	/** Events go nowhere here. */
	public static void onEvent(Context context, String eventId) {
	}
}
