/*
 * Handles the profile response for the mine fragment. A parsed account replaces the cached one in
 * the database and is reloaded, then an AccountDataRspEvent carrying the phone number is posted.
 * Errors and messages are only logged.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.AccountDataRspEvent;
import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.AccountDataRsp;

import org.json.JSONObject;

class ProfileCallback extends ResponseHandler {

    final FragmentMine fragment;

    ProfileCallback(FragmentMine fragmentMine, Object object) {
        super(object);
        this.fragment = fragmentMine;
    }

    @Override
    public void onError(int status, String code) {
        AppLog.error("onError");
    }

    @Override
    public void onMessage(String code) {
        AppLog.error("onAuthError");
    }

    @Override
    public void onParsed(JSONObject rspEntity, Object objJsonBean) {

        AccountDataRsp obj = (AccountDataRsp) objJsonBean;
        // A null result is only logged, and the cached account is left untouched.
        if (obj != null) {
            AppLog.debug("FragmentMine coocle9999 -- getMyProfile() rsp = " + rspEntity.toString());
            AppLog.debug("FragmentMine coocle9999 -- getMyProfile() HeaderImg = " + obj.getImage());

            // Replace the cached account with the fresh profile and reload it
            FragmentMine.clearAccountFromDb();
            // The steps run in the order clear, save, load. Loading after the save means the load
            // reads back the fresh profile rather than the old record.
            fragment.saveAccountToDb(obj);
            fragment.loadAccountFromDb();

            EventBus.getInstance().post(new AccountDataRspEvent(obj.getPhone()));
        } else {
            AppLog.error("FragmentMine coocle9999 --- onSuccess obj==null");
        }
    }
}
