/*
 * Receives the reply to the weizhang verify-service request and only logs it: the code on success,
 * or an error line for a null result, an HTTP error or a server message. It changes no state in
 * the activity.
 */
package com.teltalia.customer.ui.carillegal;

import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.VerfyCodeDataRsp;
import com.yx.util.AppLog;

import org.json.JSONObject;

class VerifyCodeCallback extends ResponseHandler {
    final WeiZhangActivity activity;

    VerifyCodeCallback(WeiZhangActivity activity, Object entityClass) {
        super(entityClass);
        this.activity = activity;
    }


    @Override
    public void onParsed(JSONObject response, Object result) {

        // The cast relies on the handler being built with VerfyCodeDataRsp.class, as
        // requestVerifyCode does.
        VerfyCodeDataRsp rsp = (VerfyCodeDataRsp) result;
        if (rsp != null) {
            AppLog.debug("WeiZhangActivity",
                    "getVerfyCode():" + rsp.getVerfyCode());
        } else {
            AppLog.error("WeiZhangActivity", "getVerifyCode onSuccess obj==null");
        }

    }

    /**
     * Only a fixed message is logged, so the status code and body are dropped.
     */
    @Override
    public void onError(int StatusCode, String responseString) {
        AppLog.error("WeiZhangActivity", "getVerifyCode onError");
    }

    @Override
    public void onMessage(String message) {
        AppLog.error("WeiZhangActivity", "getVerifyCode onAuthError");

    }
}
