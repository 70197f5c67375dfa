/*
 * Keeps device facts in static fields: the telephony identifiers and the default display size.
 * init reads them once, and update reads them on demand. Both paths run initIdentifiers, then
 * initScreenSize, against the given context, and other code reads the public fields directly
 * afterwards. A few stateless helpers map telephony data to labels.
 */
package com.yx.ikantu.net;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;

public class DeviceInfo {
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Guards init so the readings happen on the first call only; update sets it as well, so a
     * later init does nothing.
     */
    private static boolean initialized = false;
    public static String deviceId = null;
    public static String imei;
    public static String imsi;
    public static String networkType;

    public static String getAppName() {
        return YxApplication.getInstance().getString(R.string.yx_vserion_name);
    }

    /**
     * Maps older mobile network types to a generation label: GPRS, EDGE and CDMA become 2G, and
     * UMTS, EVDO and HSDPA become 3G. Every other type, including LTE, returns the fallback
     * unchanged.
     */
    private static String mapNetworkType(int type, String fallback) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3G";
            default:
                return fallback;
        }
    }

    public static void init(Context context) {
        if (!initialized) {
            initialized = true;
            initIdentifiers(context);
            initScreenSize(context);
        }
    }

    /** Reads the identifiers and screen size again, whether or not init ran before. */
    public static void update(Context context) {
        initialized = true;
        initIdentifiers(context);
        initScreenSize(context);
    }

    public static String getNetworkType() {
        return networkType;
    }

    /**
     * Reads the subscriber id fresh on every call rather than from imsi, so it never sees the
     * placeholder. An empty id gets the no-SIM label; otherwise the first matching prefix picks a
     * fixed operator label, with a catch-all for the rest.
     */
    public static String getOperatorName(Context context) {
        String subscriberId = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
        if (TextUtils.isEmpty(subscriberId)) {
            return "无sim卡";
        }
        if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
            return "中国移动";
        }
        if (subscriberId.startsWith("46001")) {
            return "中国联通";
        }
        return subscriberId.startsWith("46003") ? "中国电信" : "其他运营商";
    }

    /**
     * deviceId is copied from imei only after the fallback, so it is never empty once this has
     * run.
     */
    private static void initIdentifiers(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        imei = telephonyManager.getDeviceId();
        imsi = telephonyManager.getSubscriberId();
        // Fall back to fixed placeholder identifiers when none are available
        if (TextUtils.isEmpty(imei)) {
            imei = "123451234567890";
        }
        if (TextUtils.isEmpty(imsi)) {
            imsi = "123456789012345";
        }
        deviceId = imei;
    }

    /**
     * When no window manager or display is available, the previous sizes stay in place; they are 0
     * before the first successful read.
     */
    private static void initScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }
    }
}
