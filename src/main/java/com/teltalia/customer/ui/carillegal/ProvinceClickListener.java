/*
 * On a tap, builds the province list from the loaded region rows without duplicates and shows it
 * in the region popup under the province field, with provinceItemListener handling the choice.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;

import java.util.List;

class ProvinceClickListener implements View.OnClickListener {
    final WeiZhangActivity activity;

    ProvinceClickListener(WeiZhangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> data = activity.getProvinceList(activity.weizhangList);
        // With no region rows the list is empty and no popup opens.
        if (data.size() > 0) {
            activity.showRegionList(data, activity.provinceItemListener);
            activity.popupWindow.init(activity.mainView, activity.regionPopupView, false);
            int[] location = new int[2];
            activity.provinceView.getLocationInWindow(location);
            location[1] += activity.provinceView.getHeight();
            // x is fixed at 50 pixels, and y is the field's bottom edge in window coordinates.
            location[0] = 50;
            activity.popupWindow.showAt(location);

        }
    }
}
