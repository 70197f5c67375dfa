/*
 * Handles the server's reply to deleting one comment. Only a non-null parsed result removes the
 * comment from the local database and reloads the activity's list from it; errors and messages
 * leave the stored data as it was. Every path calls onDeleteFinished with the comment id, which
 * undoes the temporary hiding applied in deleteComment.
 */
package com.teltalia.customer.ui.shop;

import com.teltalia.customer.db.Comments;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class DeleteCommentCallback extends ResponseHandler {
	final ShopCommentActivity activity;
	private final Comments comments;

	DeleteCommentCallback(ShopCommentActivity shopCommentActivity, Object responseType, Comments comments) {
		super(responseType);
		this.activity = shopCommentActivity;
		this.comments = comments;
	}

	@Override
	public void onError(final int code, final String error) {
		AppLog.error("ShopCommentActivity ++DeleteCommentOnServer onError ++");
		// After a failure, unhiding puts the comment row back on screen.
		activity.onDeleteFinished(comments.getId());
	}

	@Override
	public void onMessage(final String error) {
		AppLog.error("ShopCommentActivity ++DeleteCommentOnServer onAuthError ++");
		activity.onDeleteFinished(comments.getId());
	}

	@Override
	public void onParsed(JSONObject data, final Object resultData) {
		AppLog.debug("ShopCommentActivity ++DeleteCommentOnServer onSuccess ++");
		BaseResultDataRsp response = (BaseResultDataRsp) resultData;
		if (response != null) {
			CommentsDbHelper.removeComment(comments);
			// 重新读取数据库评论值
			activity.reloadCommentsFromDb();
		}
		activity.onDeleteFinished(comments.getId());
	}
}
