/*
 * On a tap, lists the cities of the province currently shown and, if there are any, shows them in
 * the region popup below the city field.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;

import java.util.List;

class CityClickListener implements View.OnClickListener {
    final WeiZhangActivity activity;

    CityClickListener(WeiZhangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> data = activity.getCityList(activity.weizhangList, activity.provinceView.getText().toString());
        // An empty list, such as an unknown province or no region data, opens no popup.
        if (data.size() > 0) {
            activity.showRegionList(data, activity.cityItemListener);
            activity.popupWindow.init(activity.mainView, activity.regionPopupView, false);
            int[] location = new int[2];
            activity.cityView.getLocationInWindow(location);
            // x is fixed at 50 pixels rather than taken from the field, and only y follows the
            // city field.
            location[0] = 50;
            location[1] += activity.cityView.getHeight();
            activity.popupWindow.showAt(location);
        }
    }
}
