package com.teltalia.customer.ui.search;

import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yyn.view.OnSelectListener;

/**
 * Ids 1 and 2 set leftValue to distance or time, and other ids keep it. leftValue becomes the
 * order sent to the server. A non-numeric id throws NumberFormatException.
 */
class FragmentLeftSelectListener implements OnSelectListener {
    final SearchResultFragment fragment;

    FragmentLeftSelectListener(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(final String distanceId, final String showText) {

        fragment.updateExpandTab(fragment.leftExpandView, showText);

        int distance = Integer.valueOf(distanceId);
        switch (distance) {
            case 1:
                fragment.leftValue = fragment.getResources().getString(R.string.sort_by_distance);
                break;
            case 2:
                fragment.leftValue = fragment.getResources().getString(R.string.sort_by_time);
                break;
        }
        fragment.order = fragment.leftValue;
        fragment.getDataFromServer();
        AppLog.d("FragmentSearch", "ViewLeft distance:" + distanceId + " showText" + showText);
    }
}
