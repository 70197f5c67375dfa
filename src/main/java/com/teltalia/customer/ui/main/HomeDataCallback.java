/*
 * Handles the home-data response. On a non-null parsed response it clears the store, saves the
 * converted server entries, then posts a HomeDataEvent so FragmentHome reloads. Errors and
 * messages are only logged, which leaves the stored entries unchanged.
 */
package com.teltalia.customer.ui.main;

import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.HomeDataEvent;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.HomeDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class HomeDataCallback extends ResponseHandler
{
	
	final HomePageProvider homeData;
	
	HomeDataCallback(HomePageProvider homeData, Object data)
	{
		super(data);
		this.homeData =homeData;
	}
	
	@Override
	public void onError(int errorCode, String msg) {
		AppLog.error("onError code & error= " + errorCode + msg);
	}
	
	@Override
	public void onMessage(String msg) {
		AppLog.error("onAuthError");
	}
	
	@Override
	public void onParsed(JSONObject res, Object obj){
		HomeDataRsp rsp = (HomeDataRsp) obj;
		if (rsp != null) {
			// The store is cleared first because saveHomeData only appends. The event is posted
			// after saving so the reload reads the new entries.
			HomePageStore.clear();

			homeData.saveHomeData(rsp);
			EventBus.getInstance().post(new HomeDataEvent());
			
			AppLog.info("home rsp = "
					+ res.toString());
		} else {
			AppLog.error("getHomeDataFromServer onSuccess obj==null");
		}
	}

};
