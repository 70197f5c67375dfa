/*
 * Opens a plate-prefix picker below the prefix field on each tap, and PlatePrefixItemListener
 * writes the chosen item back.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;

import com.teltalia.customer.core.CarLicencePicker;

class PlatePrefixClickListener implements View.OnClickListener {
    final WeiZhangActivity activity;

    PlatePrefixClickListener(WeiZhangActivity activity) {
        this.activity = activity;
    }
    /**
     * 车牌号前缀.
     */
    @Override
    public void onClick(View v) {
        // A new picker is built on every tap and handed to the item listener, which uses that same
        // instance to resolve the selection and dismiss it.
        CarLicencePicker carLicencePicker = new CarLicencePicker(activity.getActivity(), activity.mainView);
        int[] location = new int[2];
        activity.platePrefixView.getLocationInWindow(location);
        location[0] = 50;
        location[1] += activity.platePrefixView.getHeight();

        carLicencePicker.show(location, new PlatePrefixItemListener(this, carLicencePicker));
    }
}
