/*
 * Process-wide singleton that decides whether loading should wait for a Wi-Fi connection. It
 * combines two values: a persisted "load only on Wi-Fi" preference, read lazily once and then
 * cached, and a Wi-Fi-connected flag. The flag starts from the state at construction and is
 * refreshed by NetReceiver on each connectivity-change broadcast. It only follows changes between
 * registerNetReceiver and unregisterNetReceiver, so callers must pair those calls.
 */
package com.teltalia.customer.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.teltalia.customer.YxApplication;
import com.yx.util.AppLog;
import com.yx.util.NetworkUtil;
import com.yx.util.PreferencesManager;
import com.yx.util.keep.NotProguard;

public class WifiEnableSetting {
    private static final String TAG = "WifiEnableSetting";

    private static WifiEnableSetting instance = null;

    /**
     * Synchronized so that two threads making the first call at once still create a single
     * instance.
     */
    public synchronized static WifiEnableSetting getInstance() {
        if (instance == null) {
            instance = new WifiEnableSetting();
        }
        return instance;
    }

    private WifiEnableSetting() {
        wifiConnected = NetworkUtil.isWifiConnected(YxApplication.getInstance());
    }

    public String loadOnlyWifiKey = "load_only_wifi";
    private boolean settingLoaded = false;
    private boolean loadOnlyInWifi = false;

    public void setLoadOnlyInWifi(final boolean isLoadOnlyInWifi) {
        // The cached field and the stored preference are updated together, so later reads see the
        // new value without going back to storage.
        this.loadOnlyInWifi = isLoadOnlyInWifi;
        PreferencesManager.getInstance().putBoolean(loadOnlyWifiKey, isLoadOnlyInWifi);
        AppLog.debug(TAG + " saveLoadOnlyInWifi,  mIsLoadOnlyInWifi:" + this.loadOnlyInWifi);
    }

    public boolean isLoadOnlyInWifi() {
        // Storage is read only on the first call; an absent key defaults to true, so loading is
        // Wi-Fi-only until the user turns the setting off.
        if (!settingLoaded) {
            settingLoaded = true;

            SharedPreferences preferences = PreferencesManager.getInstance().getPreferences();
            loadOnlyInWifi = preferences.getBoolean(loadOnlyWifiKey, true);
        }
        AppLog.debug(TAG + " saveLoadOnlyInWifi,  isLoadOnlyInWifi:" + loadOnlyInWifi);
        return loadOnlyInWifi;
    }

    // -------------wifi setting end---------

    boolean wifiConnected = false;
    final IntentFilter connectivityFilter = new IntentFilter(
            "android.net.conn.CONNECTIVITY_CHANGE");
    private NetReceiver netReceiver = new NetReceiver();

    public boolean shouldDeferLoading() {
        boolean connected = wifiConnected;
        boolean onlyInWifi = isLoadOnlyInWifi();
        // Deferred only when Wi-Fi is down and the preference is on; for example, Wi-Fi off with
        // the preference on gives true, while Wi-Fi on gives false.
        return !connected && onlyInWifi;
    }

    public void registerNetReceiver() {
        // Registered on the application context, so the receiver keeps updating wifiConnected
        // until unregisterNetReceiver is called.
        YxApplication.getInstance().registerReceiver(netReceiver, connectivityFilter);
    }

    public void unregisterNetReceiver() {
        YxApplication.getInstance().unregisterReceiver(netReceiver);
    }

    @NotProguard
    public class NetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            wifiConnected = NetworkUtil.isWifiConnected(YxApplication.getInstance());
        }
    }
}
