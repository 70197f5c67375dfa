/*
 * Static wrappers over android.util.Log. Each short name delegates to its long name, and every
 * method passes its message through unchanged at a fixed level.
 */
package com.yx.util;

import android.util.Log;

/**
 * Logging for the app and the base library. One-argument calls log under the default tag;
 * d/debug, e/error are the same levels under two spellings.
 */
public class AppLog {
    private static final String TAG = "YxApp";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * This one writes at verbose level, the lowest, under the caller's tag.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    /** Logs a report such as a crash. */
    public static void logMessage(String msg) {
        // Writes at error level under the default tag, so these reports appear among the errors.
        Log.e(TAG, msg);
    }
}
