/*
 * Recolours an input field as it gains or loses focus, using the light text colour while it is
 * focused and the hint colour otherwise.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.util.AppLog;

class EditFocusListener implements View.OnFocusChangeListener {
    final WeiZhangActivity activity;

    EditFocusListener(WeiZhangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppLog.debug("WeiZhangActivity", "editorOnFocusListener hasFocus=" + hasFocus);
        // The view is cast to TextView, so this listener only suits TextView subclasses;
        // WeiZhangActivity attaches it to its four EditText fields.
        if (hasFocus) {
            ((TextView) v).setTextColor(activity.getResources().getColor(R.color.text_light_color));
        } else {
            ((TextView) v).setTextColor(activity.getResources().getColor(R.color.text_hint));
        }
    }
}
