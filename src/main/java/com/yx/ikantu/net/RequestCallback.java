/*
 * Adapter between RequestClient and a ResponseHandler: it forwards upload progress, logs the api
 * name and the raw reply, then sends the reply to handleResponse or onError.
 */
package com.yx.ikantu.net;

import com.yx.http.client.callback.JsonResponseCallback;
import com.yx.util.AppLog;

import org.json.JSONObject;

/** Hands the JSON answer of any of RequestClient's requests to its ResponseHandler. */
class RequestCallback extends JsonResponseCallback {
    private final ResponseHandler listener;
    final RequestClient client;

    RequestCallback(RequestClient client, ResponseHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onProgress(int percent, int total) {
        if (this.listener != null) {
            this.listener.onProgress(percent, total);
        }
    }

    @Override
    public void onResponse(JSONObject json, boolean success) {
        // The handler may be null; then the reply is only logged.
        if (this.listener != null) {
            AppLog.info("rsp api name = " + this.listener.getApiName());
        }
        if (json != null) {
            AppLog.info("rsp = " + json.toString());
        } else {
            AppLog.info("rsp = null");
        }
        if (this.listener != null) {
            // Only a reply with status 200 that parsed as a JSON object reaches handleResponse; a
            // non-200 status, a missing body or bad JSON all become CODE_UNKNOWN_ERROR, even when
            // a non-200 body was valid JSON.
            if (success && json != null) {
                this.listener.handleResponse(json);
            } else if (this.listener != null) {
                this.listener.onError(ApiConstants.CODE_UNKNOWN_ERROR, "unknow error");
            }
        }
    }
}
