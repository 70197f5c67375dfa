/*
 * Static helper that posts tasks to one shared Handler on the main looper.
 */
package com.yx.h5.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay.
 */
public class DelayedExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Can be called from any thread; the task still runs on the main thread.
     */
    public static void runDelayed(int millis, Runnable task) {
        handler.postDelayed(task, millis);
    }
}
