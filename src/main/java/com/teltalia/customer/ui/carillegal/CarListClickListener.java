/*
 * Opens the saved-car picker: it fills the car list with plate labels, then shows the car popup
 * just below the anchor view.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;

class CarListClickListener implements View.OnClickListener {
    final WeiZhangActivity activity;

    CarListClickListener(WeiZhangActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showCarList(activity.getCarPlateList(), activity.carItemListener);
        activity.popupWindow.init(activity.mainView, activity.carPopupView, false);
        int[] location = new int[2];
        activity.carAnchorView.getLocationInWindow(location);
        // Moving y down by the anchor's height puts the popup's top at the anchor's bottom edge,
        // e.g. y=300 and height 40 give y=340.
        location[1] += activity.carAnchorView.getHeight();
        activity.popupWindow.showAt(location);
    }
}
