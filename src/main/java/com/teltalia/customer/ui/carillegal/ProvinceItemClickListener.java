/*
 * Handles a tap in the region popup when it lists provinces: the name from the activity's
 * regionAdapter fills the province field, and the Weizhang that findByProvince returns for it
 * supplies the city name, city id and hints.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;
import android.widget.AdapterView;

import com.teltalia.customer.db.Weizhang;
import com.yx.util.AppLog;
import com.yx.util.SelectionUtils;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    final WeiZhangActivity activity;


    ProvinceItemClickListener(WeiZhangActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        AppLog.debug("WeiZhangActivity", " provinceItemClickListener position="
                + position);
        SelectionUtils.onItemSelected(parent.getContext(), activity.regionAdapter.getCityName(position));
        activity.provinceView.setText(activity.regionAdapter.getCityName(position));

        Weizhang weizhang = activity
                .findByProvince(activity.weizhangList, activity.regionAdapter
                        .getCityName(position));
        // A null result leaves the previous city, city id and hints in place, and the popup is
        // dismissed either way.
        if (weizhang != null) {

            activity.cityView.setText(weizhang.getCity_name());
            activity.cityIdView.setText(weizhang.getCity_id());
            activity.updateHints(weizhang);

        }

        activity.popupWindow.dismiss();

    }
}
