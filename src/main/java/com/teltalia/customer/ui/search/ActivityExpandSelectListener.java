/*
 * Handles a choice in the activity's left sort tab. It shows the loading dialog, resets the right
 * tab title and updates the left one. Id 1 sets the order to distance and id 2 to time, then a
 * fresh first page is requested.
 */
package com.teltalia.customer.ui.search;

import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yyn.view.OnSelectListener;

class ActivityExpandSelectListener implements OnSelectListener {
    final SearchResultActivity activity;

    ActivityExpandSelectListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String distanceId, String showText) {
        activity.showLoading();
        // The right tab goes back to its all_sort title, so only the left choice shows as the
        // active order.
        activity.expandTabView.setTitle(activity.getResources().getString(R.string.all_sort), 1);
        activity.updateExpandTab(activity.leftExpandView, showText);

        // A non-numeric id throws NumberFormatException here. Any id other than 1 or 2 keeps the
        // current order but still triggers the request below.
        int distance = Integer.valueOf(distanceId);
        switch (distance) {
            case 1:
                activity.order = activity.getResources().getString(R.string.sort_by_distance);
                break;
            case 2:
                activity.order =  activity.getResources().getString(R.string.sort_by_time);
                break;
        }
        activity.getDataFromServer(true);
        AppLog.d("FragmentSearch", "ViewLeft distance:" + distanceId + " showText" + showText);
    }
}
