package com.teltalia.customer.ui.search;

import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yyn.view.OnSelectListener;

/**
 * sortId is the chosen item's numeric key. "1" and "2" pick ascending and descending price. Any
 * other value keeps the previous order and still reloads. A non-numeric key throws
 * NumberFormatException.
 */
class SortSelectionListener implements OnSelectListener {
	final SearchResultActivity activity;
	SortSelectionListener(SearchResultActivity s) { activity = s; }
	@Override
	public void onSelect(String sortId, String showText) {
		activity.showLoading();
		// Resets the title of tab 0 to the default-order text.
		activity.expandTabView.setTitle(activity.getResources().getString(R.string.order_default), 0);
		activity.updateExpandTab(activity.rightExpandView, showText);
		switch (Integer.valueOf(sortId)){
		case 1:
			activity.order = activity.getResources().getString(R.string.price_order_asc);
			break;
		case 2:
			activity.order = activity.getResources().getString(R.string.price_order_desc);
			break;	
		default:
			break;
		}
		// Runs after order is set, so the request uses the new value.
		activity.getDataFromServer(true);
		AppLog.d("FragmentSearch", "ViewRight distance:" + sortId + " showText" + showText);		
	}
}
