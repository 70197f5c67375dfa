/*
 * Click handler that treats the selected marker's title as a URI and opens it through UriManager.
 * It does nothing when there is no entry for the selected id, or when that entry's title is null
 * or empty.
 */
package com.teltalia.customer.ui.amap;

import android.view.View;

import com.teltalia.customer.uri.UriManager;

class NavigateClickListener implements View.OnClickListener {
    final AmapMapViewActivity activity;

    NavigateClickListener(AmapMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AmapMapViewActivity.markerItems.get(activity.selectedMarkerId) != null && AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getTitle() != null && AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getTitle().length() != 0) {
            UriManager.getInstance().open(activity.getActivity(), AmapMapViewActivity.markerItems.get(activity.selectedMarkerId).getTitle());
        }
    }
}
