package com.yx.ikantu.net;

import com.yx.http.client.callback.JsonResponseCallback;
import com.yx.util.AppLog;

import org.json.JSONObject;

class ApiCallbackE extends JsonResponseCallback {
    private final ResponseHandler listener;
    final RequestClient client;

    ApiCallbackE(RequestClient client, ResponseHandler refactoredResponseListener) {
        this.client = client;
        this.listener = refactoredResponseListener;
    }

    @Override
    public void onProgress(int percent, int total) {
        if (this.listener != null) {
            this.listener.onProgress(percent, total);
        }
    }

    @Override
    public void onResponse(JSONObject jSONObject, boolean z) {
        if (this.listener != null) {
            AppLog.info("rsp api name = " + this.listener.getApiName());
        }
        if (jSONObject != null) {
            AppLog.info("rsp = " + jSONObject.toString());
        } else {
            AppLog.info("rsp = null");
        }
        if (this.listener != null) {
            if (z && jSONObject != null) {
                this.listener.handleResponse(jSONObject);
            } else if (this.listener != null) {
                this.listener.onError(ApiConstants.CODE_UNKNOWN_ERROR, "unknow error");
            }
        }
    }
}
