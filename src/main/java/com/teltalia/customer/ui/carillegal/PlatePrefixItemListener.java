/*
 * Handles a tap in the plate-prefix picker: the picker turns the tapped position into a province
 * text, which goes into the activity's prefix field, and then the picker closes.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;
import android.widget.AdapterView;

import com.teltalia.customer.core.CarLicencePicker;
import com.yx.util.AppLog;

class PlatePrefixItemListener implements AdapterView.OnItemClickListener {

    private final CarLicencePicker popup;
    final PlatePrefixClickListener parentListener;

    PlatePrefixItemListener(PlatePrefixClickListener parentListener, CarLicencePicker carLicencePicker) {
        this.parentListener = parentListener;
        popup = carLicencePicker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLog.debug("WeiZhangActivity", " chePaiItemClickListener position=" + position);
        // The activity is reached through the parent click listener, so this listener keeps no
        // activity reference of its own.
        parentListener.activity.platePrefixView.setText(popup.selectProvince(position));
        popup.dismiss();
    }
}
