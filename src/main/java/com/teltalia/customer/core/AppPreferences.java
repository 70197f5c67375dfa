/*
 * Static wrapper over the private SharedPreferences file "YXSettings". It holds the uid, user
 * agent, selected city, GPS location, login flag, user info and badge-poll version. init(Context)
 * must run before any other method, because getPrefs() uses the stored context. Setters save
 * through applyEdit. Getters return null, or false for the login flag, when a key has never been
 * written.
 */
package com.teltalia.customer.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import com.yx.util.AppVersion;

public class AppPreferences {

    private final static String PREFS_NAME = "YXSettings";

    private static final String KEY_UID = "uid";
    private static final String KEY_UA = "ua";
    private static final String KEY_SELECTED_CITY_ID = "selected_city_id";
    private static final String KEY_SELECTED_CITY_NAME = "selected_city_name";
    private static final String KEY_GPS_LOCATION = "gps_location";
    private static final String KEY_LOGIN_STATUS = "login_status";

    /**
     * Marker string returned by getUndefinedValue; this class never stores it.
     */
    public static final String UNDEFINED = "UN_DEFINE";
    private static final String KEY_USERINFO_LOGIN_ID = "userinfo_login_id";
    private static final String KEY_USERINFO_LOGIN_IMAGE = "userinfo_login_image";
    private static final String KEY_USERINFO_LOGIN_NAME = "userinfo_login_name";

    private final static String KEY_BADGEPOLL_VERSION = "badgepoll_version";
    /**
     * Set only by init and kept for the life of the process; while it is null, getPrefs() throws
     * NullPointerException.
     */
    private static Context appContext = null;

    public static void init(Context context) {
        // The context must be set before initUserAgent, because that method reads the preferences
        // first.
        appContext = context;
        initUserAgent(context);
    }

    // apply() is only available from API level 9
    private static void applyEdit(SharedPreferences.Editor editor) {
        // commit() writes to disk before returning; apply() updates memory at once and writes in
        // the background.
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The value saved here is sent with the next poll by BadgePollRequest.
     */
    public static void setBadgePollVersion(String version) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_BADGEPOLL_VERSION, version);
        applyEdit(editor);
    }

    public static String getBadgePollVersion() {
        // Null until the first parsed poll response saves a version.
        return getPrefs().getString(KEY_BADGEPOLL_VERSION, null);
    }

    private static void initUserAgent(Context context) {
        // Built only when no user agent is stored, so a saved value is kept across upgrades even
        // though it contains AppVersion.getVersionName().
        String ua = AppPreferences.getUserAgent();
        if (ua == null) {
            // A WebView has to be created on the main thread; init runs from Application.onCreate,
            // which meets that.
            WebView webView = new WebView(context);
            String s = webView.getSettings().getUserAgentString();
            // If the platform gives no agent string, nothing is saved, and the next init tries
            // again.
            if (s != null) {
                // Example: a WebView agent "W" becomes "W teltalia " followed by the client version.
                s = s + " teltalia" + " " + AppVersion.getVersionName();
                AppPreferences.setUserAgent(s);
            }
        }

    }

    private static SharedPreferences getPrefs() {
        // Looked up on each call; Android caches the instance for each file name, so this does not
        // reopen the file.
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setUid(String uid) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_UID, uid);
        applyEdit(editor);
    }

    public static String getUid() {
        return getPrefs().getString(KEY_UID, null);
    }

    public static boolean hasUid() {
        // True only when the uid key exists and reads back a non-null value.
        return getPrefs().contains(KEY_UID) && getUid() != null;
    }

    public static void setUserAgent(String userAgent) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_UA, userAgent);
        applyEdit(editor);
    }

    /**
     * Null until initUserAgent or setUserAgent has saved a value.
     */
    public static String getUserAgent() {
        return getPrefs().getString(KEY_UA, null);
    }

    /**
     * The city id is kept as text, not as a number.
     */
    public static void setSelectedCityId(String cityId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_SELECTED_CITY_ID, cityId);
        applyEdit(editor);
    }

    public static String getSelectedCityId() {
        return getPrefs().getString(KEY_SELECTED_CITY_ID, null);
    }

    public static void setSelectedCityName(String city) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_SELECTED_CITY_NAME, city);
        applyEdit(editor);
    }

    public static String getSelectedCityName() {
        return getPrefs().getString(KEY_SELECTED_CITY_NAME, null);
    }

    /**
     * Saved as one string in whatever format the caller passes.
     */
    public static void setGpsLocation(String location) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_GPS_LOCATION, location);
        applyEdit(editor);
    }

    public static String getGpsLocation() {
        return getPrefs().getString(KEY_GPS_LOCATION, null);
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(KEY_LOGIN_STATUS, isLoggedIn);
        applyEdit(editor);
    }

    public static boolean isLoggedIn() {
        // Defaults to false, so a fresh install counts as logged out.
        return getPrefs().getBoolean(KEY_LOGIN_STATUS, false);
    }

    public static void setUserinfoLoginId(String user_id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_USERINFO_LOGIN_ID, user_id);
        applyEdit(editor);
    }

    public static String getUserinfoLoginId() {
        return getPrefs().getString(KEY_USERINFO_LOGIN_ID, null);
    }

    public static void setUserinfoLoginName(String user_name) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_USERINFO_LOGIN_NAME, user_name);
        applyEdit(editor);
    }

    public static String getUserinfoLoginName() {
        return getPrefs().getString(KEY_USERINFO_LOGIN_NAME, null);
    }

    public static void setUserinfoLoginImage(String user_image) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_USERINFO_LOGIN_IMAGE, user_image);
        applyEdit(editor);
    }

    public static String getUserinfoLoginImage() {
        return getPrefs().getString(KEY_USERINFO_LOGIN_IMAGE, null);
    }

    public static String getUndefinedValue() {
        return UNDEFINED;
    }
}
