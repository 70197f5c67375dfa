/*
 * Reads one string from the meta-data in the app's own manifest by asking the package manager for
 * its own application info with meta-data included.
 */
package com.teltalia.customer.bdpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Push settings kept in the manifest's application meta-data.
 */
public class PushConfig {

    /** The meta-data value under name, or null when there is none. */
    public static String getMetaValue(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // An application with no meta-data has a null bundle, so null is returned instead of
            // dereferencing it.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
