/*
 * Handles the reply to a comment-list request started by ShopCommentActivity.loadDataFromServer.
 * On a parsed result it copies the paging counters into the activity, stores the comments through
 * updateComments, and sets the pull mode from whether pages remain. Errors, messages and a null
 * result all still end with onLoadFinished, so the refresh animation and loading dialog are always
 * cleared.
 */
package com.teltalia.customer.ui.shop;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.CommentListDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class CommentListCallback extends ResponseHandler {
	final ShopCommentActivity activity;

	CommentListCallback(ShopCommentActivity shopCommentActivity, Object responseType) {
		super(responseType);
		this.activity = shopCommentActivity;
	}

	@Override
	public void onError(final int code, final String error) {
		AppLog.error("ShopCommentActivity ++getDataFromServer onError ++");
		activity.onLoadFinished();
	}

	@Override
	public void onMessage(final String error) {
		AppLog.error("ShopCommentActivity ++getDataFromServer onAuthError ++");
		activity.onLoadFinished();
	}

	@Override
	public void onParsed(JSONObject data, final Object resultData) {
		AppLog.debug("ShopCommentActivity ++getDataFromServer onSuccess ++");
		CommentListDataRsp comments = (CommentListDataRsp) resultData;
		if (comments != null) {
			// refreshing still holds the value set by the request that started this load, so
			// updateComments knows whether to clear stored comments first.
			activity.currentPage = comments.getCurrentpage();// 当前页数
			activity.totalPages = comments.getTotalpage();// 总页数
			activity.totalCount = comments.getTotal();// 总条数
			// 成功后更新listview
			activity.updateComments(activity.refreshing, comments);
			AppLog.debug("ShopCommentActivity ++getDataFromServer page:"
					+ activity.currentPage + '/' + activity.totalPages);
			// 设置是否还有更多元素
			final boolean hasMore = activity.currentPage < activity.totalPages - 1;
			// Pages count from zero: currentPage 1 of totalPages 3 gives 1 < 2, so more remain;
			// currentPage 2 gives 2 < 2, so pull-up is turned off.
			activity.updatePullMode(hasMore);
		}
		activity.onLoadFinished();
	}
}
