package com.teltalia.customer.ui.search;

import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yyn.view.OnSortSelectListener;

/**
 * Ids 1 and 2 set rightValue to multiple or price, and other ids keep it. rightValue becomes the
 * order sent to the server. A non-numeric id throws NumberFormatException.
 */
class FragmentRightSelectListener implements OnSortSelectListener {
    final SearchResultFragment fragment;

    FragmentRightSelectListener(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(final String sortId, final String showText) {

        fragment.updateExpandTab(fragment.rightExpandView, showText);

        int sort = Integer.valueOf(sortId);
        switch (sort) {
            case 1:
                fragment.rightValue = fragment.getResources().getString(R.string.sort_by_multiple);
                break;
            case 2:
                fragment.rightValue = fragment.getResources().getString(R.string.sort_by_price);
                break;
        }
        fragment.order = fragment.rightValue;
        fragment.getDataFromServer();
        AppLog.d("FragmentSearch", "ViewRight distance:" + sortId + " showText" + showText);
    }
}
