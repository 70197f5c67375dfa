/*
 * Shows the chosen label as a short toast through ToastUtil; nothing else happens on a selection.
 */
package com.yx.util;

import android.content.Context;

/**
 * Feedback for a choice made in a picker.
 */
public class SelectionUtils {

    /** Shows the chosen item's label. */
    public static void onItemSelected(Context context, String label) {
        ToastUtil.show(context, label);
    }
}
