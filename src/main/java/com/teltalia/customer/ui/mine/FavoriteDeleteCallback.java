/*
 * Handles the server's reply to a delete request for one Favorites entry, which is passed in at
 * construction along with the request's private data. On a parsed reply, the activity removes the
 * entry from its local database and reloads the list. Error and message replies only log. All
 * three outcomes end by calling onRequestFailed with the favorite's id.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.db.Favorites;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class FavoriteDeleteCallback extends ResponseHandler {

	final MyFavoriteActivity activity;
	private final Favorites favorite;

	FavoriteDeleteCallback(MyFavoriteActivity activity, Object privateData,
			Favorites favorite) {
		super(privateData);
		this.activity = activity;
		this.favorite = favorite;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		AppLog.e(MyFavoriteActivity.TAG + " ++DeleteCommentOnServer onError ++");
		this.activity.onRequestFailed(this.favorite.getId());
	}

	@Override
	public void onMessage(String msg) {
		AppLog.e(MyFavoriteActivity.TAG
				+ " ++DeleteCommentOnServer onAuthError ++");
		this.activity.onRequestFailed(this.favorite.getId());
	}

	@Override
	public void onParsed(JSONObject response, Object json) {
		AppLog.d(MyFavoriteActivity.TAG
				+ " ++DeleteCommentOnServer onSuccess ++");
		// Any non-null parsed reply is enough for the local delete and reload, and no result field
		// is checked first.
		BaseResultDataRsp rsp = (BaseResultDataRsp) json;
		if (rsp != null) {
			this.activity.deleteFavoriteFromDb(this.favorite);
			this.activity.reloadFavoritesFromDb();
		}
		this.activity.onRequestFailed(this.favorite.getId());
	}

}
