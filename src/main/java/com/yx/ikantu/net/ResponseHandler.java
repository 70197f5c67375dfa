/*
 * Base callback for one API call: it turns a JSON reply into a model of the class given as
 * modelType and reports either onParsed or onError to the subclass. handleResponse expects an
 * envelope with code, an optional reason and data, while parseResponse maps the whole object.
 * Non-success codes first trigger app-wide reactions in handleErrorCode, before onError is called.
 * These include clearing the uid and retrying activation, or logging the user out.
 */
package com.yx.ikantu.net;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.teltalia.customer.ui.ErrorActivity;
import com.teltalia.customer.ui.main.HomePageProvider;
import com.google.gson.Gson;
import com.yx.util.AppLog;
import com.yx.util.ToastUtil;

import org.json.JSONObject;

public abstract class ResponseHandler {
    private String apiName;
    private Object extra;
    private Object modelType;
    /**
     * Counted per handler, not shared: one handler can trigger at most ten activation retries on
     * moved replies before it gives up.
     */
    private int retryCount = 10;

    public abstract void onError(int code, String reason);

    public abstract void onMessage(String message);

    public abstract void onParsed(JSONObject data, Object model);

    public ResponseHandler(Object modelType) {
        this.modelType = modelType;
    }

    public ResponseHandler(Object type, Object extra) {
        this.modelType = type;
        this.extra = extra;
    }

    /**
     * A missing reply, a null modelType or a modelType that is not a Class all end in onError with
     * 100 and "rsp is null". An exception from Gson or from onParsed itself ends in onError with
     * 100 and "JsonParseError".
     */
    public void parseResponse(JSONObject rsp) {
        if (rsp != null && this.modelType != null && (this.modelType instanceof Class)) {
            try {
                Object model = new Gson().fromJson(rsp.toString(), (Class) this.modelType);
                onParsed(rsp, model);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error("parse error:" + e);
                onError(ApiConstants.CODE_UNKNOWN_ERROR, new String("JsonParseError"));
            }
            return;
        }
        onError(ApiConstants.CODE_UNKNOWN_ERROR, new String("rsp is null"));
    }

    /**
     * A reply like {code:200,data:{...}} parses data into the model. Code 601 with reason r first
     * runs handleErrorCode and then onError(601, r). A missing code or data field, or an exception
     * thrown by onParsed, is caught and reported as 100 with JsonParseError.
     */
    public void handleResponse(JSONObject rsp) {
        if (rsp != null && this.modelType != null && (this.modelType instanceof Class)) {
            try {
                String reason = "";
                int code = rsp.getInt("code");
                if (rsp.has("reason")) {
                    reason = rsp.getString("reason");
                }
                if (isSuccessCode(code)) {
                    JSONObject data = rsp.getJSONObject("data");
                    Object model = new Gson().fromJson(data.toString(), (Class) this.modelType);
                    onParsed(data, model);
                } else {
                    handleErrorCode(code, reason);
                    onError(code, reason);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error("parse error:" + e);
                onError(ApiConstants.CODE_UNKNOWN_ERROR, new String("JsonParseError"));
            }
            return;
        }
        onError(ApiConstants.CODE_UNKNOWN_ERROR, new String("rsp is null"));
    }

    private boolean isSuccessCode(int code) {
        return ApiConstants.isSuccess(code);
    }

    /**
     * Checks run in order, so 301 takes the moved branch and never the toast for 300 to 399. Codes
     * outside every branch, such as 500, cause no side effect here and reach the subclass only
     * through onError.
     */
    private void handleErrorCode(int code, String reason) {
        if (ApiConstants.isMoved(code)) {
            AppPreferences.setUid(null);
            if (this.retryCount > 0) {
                this.retryCount--;
                HomePageProvider.getInstance().requestUserActive();
            } else {
                ErrorActivity.launch("无法获取uid");
            }
        } else if (ApiConstants.isNeedLogin(code)) {
            AppPreferences.setLoggedIn(false);
            ToastUtil.show(YxApplication.getInstance(), "需要重新登陆");
            EventBus.getInstance().post(new LoginEvent(" ", false));
        } else if (ApiConstants.isServerRedirect(code)) {
            if (reason != null) {
                ToastUtil.show(YxApplication.getInstance(), reason);
            }
        } else if (ApiConstants.isClientError(code)) {
            ErrorActivity.launch(reason);
        }
    }

    protected String getApiName() {
        return this.apiName;
    }

    public void onProgress(int percent, int total) {
        AppLog.debug("totalSize:" + total + ":" + percent);
    }

    public void setModelType(Object modelType) {
        this.modelType = modelType;
    }

    protected void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public Object getModelType() {
        return this.modelType;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
