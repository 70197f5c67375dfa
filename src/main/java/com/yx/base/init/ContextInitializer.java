/*
 * Keeps one process-wide instance that holds the application context passed to init.
 */
package com.yx.base.init;

import android.content.Context;

/**
 * Gives the base library the application context, for helpers that take none from their callers.
 */
public class ContextInitializer {
    private static final ContextInitializer instance = new ContextInitializer();
    private Context context;

    public static ContextInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Storing the application context instead of the caller's means an activity passed here is
        // not kept alive; getContext returns null until init runs.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
