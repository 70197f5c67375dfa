/*
 * Handles the reply to the region-metadata request sent by WeiZhangActivity.loadWeizhangMeta. On a
 * parsed result it replaces every stored region row with the new metadata and reloads the
 * activity's weizhangList from storage. Every outcome first hides the loading dialog.
 */
package com.teltalia.customer.ui.carillegal;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.WeizhangMetaDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class WeizhangMetaCallback extends ResponseHandler {
    final WeiZhangActivity activity;

    WeizhangMetaCallback(WeiZhangActivity activity, Object entityClass) {
        super(entityClass);
        this.activity = activity;
    }


    @Override
    public void onParsed(JSONObject response, Object result) {
        // Hiding first on every path closes the dialog that loadWeizhangMeta opens when there are
        // no cached rows.
        activity.hideLoading();
        WeizhangMetaDataRsp rsp = (WeizhangMetaDataRsp) result;
        if (rsp != null) {
            AppLog.debug("WeiZhangActivity",
                    "result.getCurrentpage():" + rsp.getMeta());
            // Clearing before saving keeps regions that are no longer in the reply out of the
            // stored rows.
            WeizhangRepository.clearAll();
            WeizhangRepository.saveProvinces(rsp.getMeta());
            // The list is reloaded from storage rather than taken from the reply, so the pickers
            // see exactly what was saved.
            activity.weizhangList = WeizhangRepository.getAllWeizhang();
        } else {
            AppLog.error("WeiZhangActivity", "onSuccess obj==null");
        }
    }

    @Override
    public void onError(int StatusCode, String responseString) {
        activity.hideLoading();
        AppLog.error("WeiZhangActivity", "onError =" + responseString + "error code=" + StatusCode);
    }

    @Override
    public void onMessage(String message) {
        activity.hideLoading();
        AppLog.error("WeiZhangActivity", "onAuthError =" + message);

    }
}
