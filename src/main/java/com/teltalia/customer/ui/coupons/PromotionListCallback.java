/*
 * Receives the coupon page response and hands it back to FragmentCoupons. A parsed result is
 * stored through updateData, after which the fragment's updated page fields decide whether pull-up
 * stays enabled. Each of the three handlers ends by stopping the refresh indicator, and the two
 * failure handlers also show the message in a toast.
 */
package com.teltalia.customer.ui.coupons;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.PromotionListRsp;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

class PromotionListCallback extends ResponseHandler {
    final FragmentCoupons fragment;
    private final boolean isRefresh;

    /**
     * obj goes to the base class; FragmentCoupons passes the response class, and onParsed casts
     * its parsed object to that type.
     */
    PromotionListCallback(FragmentCoupons fragment, Object obj, boolean isRefresh) {
        super(obj);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onParsed(JSONObject jo, Object obj) {
        PromotionListRsp result = (PromotionListRsp) obj;
        boolean hasMore = false;
        if (result != null) {
            fragment.updateData(isRefresh, result);
            // Pages are zero based: currentPage 1 with totalPage 3 leaves page 2 to load, so
            // hasMore is true; currentPage 2 with totalPage 3 leaves none.
            if (fragment.currentPage < fragment.totalPage - 1) {
                hasMore = true;
            }
        } else {
            AppLog.e("FragmentCoupons", "getPromotionList onSuccess obj==null");
        }
        fragment.onRefreshComplete();
        // A null result leaves hasMore false, which drops the list back to pull-down only.
        fragment.updateHasMore(hasMore);
    }

    @Override
    public void onError(int errcode, String error) {
        AppLog.e("FragmentCoupons", "getPromotionList onError");
        ToastUtil.show(fragment.getActivity(), "onError =" + error + "errorcode =" + errcode);
        // Failures leave the list mode and stored data as they were.
        fragment.onRefreshComplete();
    }

    @Override
    public void onMessage(String error) {
        ToastUtil.show(fragment.getActivity(), "onAuthError =" + error);
        AppLog.e("getPromotionList onAuthError");
        fragment.onRefreshComplete();
    }
}
