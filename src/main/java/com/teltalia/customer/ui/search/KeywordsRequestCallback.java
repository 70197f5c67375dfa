/*
 * Receives the outcome of the hotword request for SearchHotwordFragment. A non-null parsed
 * response goes to onDataLoaded with true, and every path, including errors and messages, ends in
 * fragment.refresh(), so the fragment redraws whether or not data arrived.
 */
package com.teltalia.customer.ui.search;

import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.KeywordsDataRsp;

import org.json.JSONObject;

class KeywordsRequestCallback extends ResponseHandler {
	
	final SearchHotwordFragment fragment;
	KeywordsRequestCallback(SearchHotwordFragment f, Object tag) {
		super(tag);
		fragment = f;
	}
	
	@Override public void onParsed(JSONObject rawRsp, Object rsp) {
		AppLog.d("SearchHotwordFragment ++getDataFromServer onSuccess ++");
		// The parsed object is cast directly, so this handler only suits a request that yields
		// KeywordsDataRsp.
		KeywordsDataRsp result = (KeywordsDataRsp) rsp;
		if(result != null) {
			AppLog.d("hotwords:" + result.toString());
			fragment.onDataLoaded(true, result);
		}

		fragment.refresh();
	}

	@Override public void onError(int status, String err) {
		AppLog.e("SearchHotwordFragment ++getDataFromServer onError ++");
		fragment.refresh();
	}

	@Override public void onMessage(String msg) {
		AppLog.e("SearchHotwordFragment ++getDataFromServer onAuthError ++");
		fragment.refresh();
	}

}
