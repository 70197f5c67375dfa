// Stand-in for Baidu push's PushManager: no push service runs here.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	/** Push is an outside service: the start request binds nothing and sends nothing. */
	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
