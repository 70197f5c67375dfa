/*
 * Handles the reply to one promotion page request and closes the pull cycle. On success it stores
 * the page through updateData and sets hasMore from the paging fields. On error or an auth message
 * it shows a toast and stops the indicator, leaving the list mode as it was.
 */
package com.teltalia.customer.ui.promotion;

import com.yx.util.AppLog;
import com.yx.util.ToastUtil;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.PromotionListRsp;

import org.json.JSONObject;

class PromotionListCallback extends ResponseHandler {

	final FragmentPromotion fragment;
	/**
	 * Fixed per request, so a reply cannot be mistaken for the other kind of fetch.
	 */
	private final boolean isRefresh;

	PromotionListCallback(FragmentPromotion promotion, Object obj, boolean isrefresh) {
		super(obj);
		fragment = promotion;
		isRefresh = isrefresh;
	}

	@Override
	public void onError(int errorcode, String message) {
		AppLog.e("FragmentPromotion", "getPromotionList onError");
		ToastUtil.show(fragment.getActivity(), "onError =" + message + "errorcode =" + errorcode);
		fragment.stopRefreshing();

	}

	@Override
	public void onMessage(String message) {
		ToastUtil.show(fragment.getActivity(), "onAuthError =" + message);
		AppLog.e("getPromotionList onAuthError");
		fragment.stopRefreshing();
	}


	@Override
	public void onParsed(JSONObject jsobj, Object obj) {
		// Starts false, so a null response falls back to pull-down-only mode.
		boolean hasMore = false;
		PromotionListRsp rsp = (PromotionListRsp) obj;
		if (rsp != null) {
			fragment.updateData(isRefresh, rsp );
			// updateData has already copied the reply's paging fields, so this compares the new
			// values. For example, currentpage 2 with totalpage 3 gives 2 < 2, which is false, so
			// pull-up is turned off.
			if (fragment.currentPage < fragment.totalPage - 1) {

				hasMore = true;
			}

		} else {
			AppLog.e("FragmentPromotion", "getPromotionList onSuccess obj==null");
		}
		// The indicator is stopped before the mode changes. This also undoes the PULL_FROM_END
		// mode set by the last-item listener.
		fragment.stopRefreshing();
		fragment.setHasMore(hasMore);
	}

}
