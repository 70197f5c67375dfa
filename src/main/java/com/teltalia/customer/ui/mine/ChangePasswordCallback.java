/*
 * Handles the change-password response. A network error or a "fail" result shows an error toast.
 * Any other parsed result shows a success toast and closes the screen two seconds later. onMessage
 * only logs.
 */
package com.teltalia.customer.ui.mine;

import android.os.Handler;

import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.ui.widget.HintToast;

import org.json.JSONObject;

class ChangePasswordCallback extends ResponseHandler {

    final SavePasswordListener listener;

    ChangePasswordCallback(SavePasswordListener savePasswordListener, Object object) {
        super(object);
        this.listener = savePasswordListener;
    }

    @Override
    public void onError(int status, String code) {
        AppLog.error("onError");
        // The error path shows a type 1 toast with a fixed message saying the password change
        // failed and asking the user to retry.
        new HintToast(listener.activity.getActivity())
                .builder()
                .setType(1)
                .setDuration(2000).setMessage("密码修改失败，请重试！")
                .show();

    }

    @Override
    public void onMessage(String message) {
        AppLog.error("onAuthError");
    }

    @Override
    public void onParsed(JSONObject rspEntity, Object objJsonBean) {

        BaseResultDataRsp obj = (BaseResultDataRsp) objJsonBean;

        AppLog.debug("ChangePasswordActivity",
                "onSuccess cocole9999 -- changePassword--" + obj.getResult());
        // Only the exact string "fail" counts as a refusal. The server's text is shown in both
        // branches, as toast type 1 here and type 0 on success.
        if (obj.getResult().equals("fail")) {
            new HintToast(listener.activity.getActivity())
                    .builder()
                    .setType(1).setDuration(2000).setMessage(obj.getText())
                    .show();
        } else {
            new HintToast(listener.activity.getActivity())
                    .builder()
                    .setType(0).setDuration(2000)
                    .setMessage(obj.getText()).show();

            // The 2000 ms delay matches the toast duration, so the screen finishes as the success
            // toast ends. The new Handler uses the calling thread's looper.
            new Handler().postDelayed(new FinishActivityRunnable(this), 2000);
        }

    }
}
