/*
 * Handles the user-active response. It stores the update info, the user id and any login details.
 * It adopts the server's default city only when no city has been chosen yet. Whether or not the
 * response parsed to an object, it then makes sure the home store has entries and requests fresh
 * home data.
 */
package com.teltalia.customer.ui.main;

import com.teltalia.customer.core.AppPreferences;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.base.CityItem;
import com.yx.ikantu.net.bean.base.UserInfo;
import com.yx.ikantu.net.bean.data.UserActiveDataRsp;
import com.yx.update.UpdateManager;
import com.yx.util.AppLog;

import org.json.JSONObject;

class UserActiveCallback extends ResponseHandler {

	final HomePageProvider homeData;

	UserActiveCallback(HomePageProvider homeData, Object data) {
		super(data);
		this.homeData = homeData;
	}

	@Override
	public void onError(int errorCode, String msg) {
		AppLog.error("error:" + msg);
	}

	@Override
	public void onMessage(String msg) {
		AppLog.error("error:" + msg);
	}

	@Override
	public void onParsed(JSONObject res, Object obj) {
		UserActiveDataRsp rsp = (UserActiveDataRsp) obj;
		if (rsp != null) {
			UpdateManager.getInstance().setUpdateInfo(rsp.getUpdate());
		
			AppPreferences.setUid(rsp.getUid());
			
			CityItem defaultCity = rsp.getDefaultcity();
			// For example, with no stored city id and a default city present, both the id and the
			// name are saved. An existing choice is left unchanged, as is the case where the
			// server sends no default city.
			if (AppPreferences.getSelectedCityId() == null && defaultCity != null) {
				AppPreferences.setSelectedCityId(defaultCity.getId());
				AppPreferences.setSelectedCityName(defaultCity.getName());
			}
			
			UserInfo login = rsp.getLogin();
			if (login != null) {
				AppPreferences.setUserinfoLoginImage(login.getImage());
				AppPreferences.setUserinfoLoginName(login.getName());
				AppPreferences.setUserinfoLoginId(login.getLoginid());
			}
		}
		// Runs even when rsp is null. Seeding the defaults before the server request gives the
		// home tab entries to show while the request is pending.
		HomePageProvider.getInstance().ensureHomeData();
		HomePageProvider.getInstance().requestHomeData();
		AppLog.debug("rsp:" + res);
	}
}
