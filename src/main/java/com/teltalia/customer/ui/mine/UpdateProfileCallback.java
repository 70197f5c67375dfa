package com.teltalia.customer.ui.mine;

import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.MyProfileRspEvent;

import org.json.JSONObject;

/**
 * Handles the nickname update response. Success posts a MyProfileRspEvent, while errors and
 * messages are only logged.
 */
class UpdateProfileCallback extends ResponseHandler {

    final NickNameSaveListener listener;

    UpdateProfileCallback(NickNameSaveListener nickNameSaveListener,
                          Object object) {
        super(object);
        this.listener = nickNameSaveListener;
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
        BaseResultDataRsp obj = (BaseResultDataRsp) objJsonBean;
        AppLog.error("ChangeNickNameActivity",
                "onSuccess cocole9999 -- updateMyProfile--" + (obj == null ? null : obj.getResult()));

        // A refused name ("fail", e.g. an empty one) is not shown as saved.
        if (obj != null && !"fail".equals(obj.getResult())) {
            // The event carries the server result and the nickname read from the edit field when
            // the response arrives.
            EventBus.getInstance().post(new MyProfileRspEvent(obj.getResult(), listener.activity.nicknameEdit
                    .getText().toString()));
        }
    }
}
