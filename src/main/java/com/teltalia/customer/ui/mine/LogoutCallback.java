/*
 * Handles the logout response by clearing the local login state. On error it only clears the login
 * flag and sets FragmentMine.firstResume. On a parsed response it also posts a logged-out
 * LoginEvent and resets the mine screen's header image, nickname, balance, setting text and button
 * label.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;

import org.json.JSONObject;

class LogoutCallback extends ResponseHandler {

    final LogoutClickListener listener;

    LogoutCallback(LogoutClickListener logoutClickListener, Object object) {
        super(object);
        this.listener = logoutClickListener;
    }

    @Override
    public void onError(int status, String code) {
        AppLog.error("onError");
        // Even a failed request logs the user out locally, but the fragment's views keep their old
        // content.
        AppPreferences.setLoggedIn(false);
        FragmentMine.firstResume = true;
    }

    @Override
    public void onMessage(String code) {
        AppLog.error("onAuthError");
    }

    @Override
    public void onParsed(JSONObject rspEntity, Object objJsonBean) {

        BaseResultDataRsp obj = (BaseResultDataRsp) objJsonBean;

        AppLog.error("onSuccess cocole9999 -- logout--" + obj.getResult());

        AppPreferences.setLoggedIn(false);
        FragmentMine.firstResume = true;
        // The event carries the phone number from FragmentMine, with false as its login flag.
        // headerUpdated is cleared afterwards.
        EventBus.getInstance().post(new LoginEvent(FragmentMine.getPhone(), false));
        FragmentMine.headerUpdated = false;
        listener.fragment.headerImage
                .setImageResource(R.drawable.avatar2);

        listener.fragment.nicknameText.setText(R.string.default_nick_name);
        // Passing null clears the balance and the setting item's right-hand text.
        listener.fragment.balanceText.setText(null);
        listener.fragment.settingItem.setRightText(null);

        listener.fragment.logoutButton
                .setText(R.string.please_login_first);
    }
}
