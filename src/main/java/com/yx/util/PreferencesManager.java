/*
 * Creates one instance lazily, on the first getInstance call. That call reads the application
 * context from ContextInitializer, so ContextInitializer must be set up first. The put methods
 * write single values with apply, which returns before the write reaches disk. Reads go through
 * getPreferences.
 */
package com.yx.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yx.base.init.ContextInitializer;

/**
 * The base library's settings store: the application's default shared preferences.
 */
public class PreferencesManager {
    private static PreferencesManager instance;
    private final SharedPreferences preferences;

    private PreferencesManager() {
        preferences = PreferenceManager.getDefaultSharedPreferences(ContextInitializer.getInstance().getContext());
    }

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
