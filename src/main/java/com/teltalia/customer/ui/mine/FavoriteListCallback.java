/*
 * Handles the response to a favorites page request for MyFavoriteActivity. A parsed reply copies
 * the paging fields into the activity and writes the items to the local database, clearing it
 * first when the activity is refreshing. It then reloads the list from the database and sets
 * whether more pages can load. Every outcome, errors included, ends in onLoadComplete.
 */
package com.teltalia.customer.ui.mine;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class FavoriteListCallback extends ResponseHandler {

	/**
	 * Called only from onParsed after the paging fields are set; clearing before saving lets a
	 * refresh replace the stored favorites, while a non-refresh load saves without clearing.
	 */
	private void updateData(boolean refreshing, SearchResultDataRsp rsp) {
		AppLog.d(MyFavoriteActivity.TAG + " after success, \uff01updateData");

		if (rsp != null) {
			if (refreshing) {
				this.activity.clearFavoritesFromDb();
			}

			MyFavoriteActivity.saveFavoritesToDb(this.activity, rsp);

			this.activity.reloadFavoritesFromDb();
		
			this.activity.onLoadComplete();
		}
		
	}
	
	
	final MyFavoriteActivity activity;

	FavoriteListCallback(MyFavoriteActivity activity, Object privateData) {
		super(privateData);
		this.activity = activity;

	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		AppLog.e(MyFavoriteActivity.TAG + " errorcode =" + errorCode);
		AppLog.e(MyFavoriteActivity.TAG + " error =" + errorMsg);
		this.activity.onLoadComplete();

	}

	@Override
	public void onMessage(String msg) {
		AppLog.e(MyFavoriteActivity.TAG + " onAuthError ");
		AppLog.e(MyFavoriteActivity.TAG + " error =" + msg);
		this.activity.onLoadComplete();
	}

	@Override
	public void onParsed(JSONObject response, Object json) {
		AppLog.d(MyFavoriteActivity.TAG + " ++getDataFromServer onSuccess ++");

		SearchResultDataRsp rsp = (SearchResultDataRsp) json;
		if (rsp != null) {
			this.activity.currentPage = rsp.getCurrentpage();
			this.activity.totalPages = rsp.getTotalpage();
			this.activity.totalItems = rsp.getTotal();
			AppLog.d("favorite:" + rsp.toString());
			updateData(this.activity.refreshing, rsp);

			// update ui
			if (this.activity.currentPage >= this.activity.totalPages - 1) {
				MyFavoriteActivity.setLoadMoreEnabled(this.activity, false);
			}
			// This call decides the final state: with currentPage 2 and totalPages 3, 2 < 2 fails
			// and load-more turns off; with currentPage 0 it stays on.
			MyFavoriteActivity.setLoadMoreEnabled(this.activity, this.activity.currentPage < this.activity.totalPages - 1);
		}
		this.activity.onLoadComplete();
	}

}
