/*
 * Returns exactly what DeviceInfo.getAppName gives; no prefix is added here.
 */
package com.yx.util;

import com.yx.ikantu.net.DeviceInfo;

/**
 * The client's version name (the one DeviceInfo reads from the app's resources), sent as
 * "ad." + name.
 */
public class AppVersion {

    public static String getVersionName() {
        return DeviceInfo.getAppName();
    }
}
