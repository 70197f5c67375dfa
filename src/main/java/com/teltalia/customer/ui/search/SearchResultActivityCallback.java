/*
 * Receives the result of one search page request for SearchResultActivity. A parsed response has
 * its paging numbers copied into the activity, is passed to updateData, and then sets the tab
 * visibility and pull mode. Errors and messages only log before the loading state ends.
 */
package com.teltalia.customer.ui.search;

import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;

import org.json.JSONObject;

/**
 * Handler for result pages. Every outcome ends in finishLoading, so the loading state always
 * clears.
 */
class SearchResultActivityCallback extends ResponseHandler {
	final SearchResultActivity activity;
	SearchResultActivityCallback(SearchResultActivity a, Object modelType) {
		super(modelType);
		activity = a;
	}
	
	@Override
	public void onParsed(JSONObject rawRsp, Object rsp) {
		AppLog.d("FragmentSearch ++getDataFromServer onSuccess ++");
		// This starting value is always overwritten before it is used; it is read only inside the
		// non-null branch.
		boolean hasMore = true;
		SearchResultDataRsp result = (SearchResultDataRsp) rsp;
		// A null response keeps the previous paging state and pull mode.
		if(result != null) {
			AppLog.d("hotwords:" + result.toString());
			// The activity's paging fields take the response's values before updateData runs, and
			// the hasMore test below reads them back from the activity.
			activity.currentPage = result.getCurrentpage();
			activity.totalPages = result.getTotalpage();
			activity.totalCount = result.getTotal();
			// activity.refreshing is passed as it stands, so it must still hold the value it had
			// when the request began.
			activity.updateData(activity.refreshing, result);
			
			// More pages exist only while currentPage < totalPage - 1. For example, with totalPage
			// 3, page 1 has more and page 2 is the last. totalPage 0 or 1 never has more.
			hasMore = activity.currentPage >= activity.totalPages - 1 ? false : true;
			AppLog.d("FragmentSearch getDataFromServer result.getType()= " + result.getType());
			// The tab visibility follows the type reported by this response, so it can change from
			// one page to the next.
			activity.setExpandTabVisibility(result.getType());
			activity.setPullMode(hasMore);
		}
		activity.finishLoading();
	}

	@Override
	public void onError(int status, String err) {
		AppLog.e("FragmentSearch ++getDataFromServer onError ++");
		activity.finishLoading();
	}

	@Override
	public void onMessage(String msg) {
		AppLog.e("FragmentSearch ++getDataFromServer onAuthError ++");
		activity.finishLoading();
	}

}
