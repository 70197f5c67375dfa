/*
 * Receives one search page response for SearchResultFragment. It copies the paging numbers into
 * the fragment, hands the page to updateData with the fragment's refreshing flag, and switches
 * load-more on or off. The order matters: setPullMode reads the fields just written, and
 * onRequestComplete comes last in every branch.
 */
package com.teltalia.customer.ui.search;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

/**
 * Every outcome calls onRequestComplete, so the dialog and pull indicator stop even on errors.
 */
class SearchResultFragmentCallback extends ResponseHandler {
    final SearchResultFragment fragment;

    SearchResultFragmentCallback(final SearchResultFragment fragment, final Object modelType) {
        super(modelType);
        this.fragment = fragment;
    }

    @Override
    public void onError(int status, String err) {
        AppLog.e("FragmentSearch ++getDataFromServer onError ++");
        fragment.onRequestComplete();
    }

    @Override
    public void onMessage(String msg) {
        AppLog.e("FragmentSearch ++getDataFromServer onAuthError ++");
        fragment.onRequestComplete();
    }

    @Override
    public void onParsed(JSONObject rawRsp, Object rsp) {
        AppLog.d("FragmentSearch ++getDataFromServer onSuccess ++");
        SearchResultDataRsp results = (SearchResultDataRsp) rsp;
        // A null parse result leaves paging, list and pull mode exactly as they were.
        if (results != null) {
            AppLog.d("hotwords:" + results.toString());

            fragment.currentPage = results.getCurrentpage();
            fragment.totalPages = results.getTotalpage();
            fragment.totalCount = results.getTotal();

            // refreshing was set by the pull that started this request.
            fragment.updateData(fragment.refreshing, results);

            // Pages count from 0: load-more stays on while currentPage < totalPages - 1.
            fragment.setPullMode(fragment.currentPage >= fragment.totalPages - 1 ? false : true);

        }
        fragment.onRequestComplete();
    }
}
