/*
 * Logout button handler. Online, it sends the logout request and lets LogoutCallback reset the
 * state. Offline, it clears the login flag, posts a LoginEvent and restores the default views
 * itself.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.util.NetworkUtil;

class LogoutClickListener implements View.OnClickListener {

    final FragmentMine fragment;

    LogoutClickListener(FragmentMine fragmentMine) {
        this.fragment = fragmentMine;
    }

    @Override
    public void onClick(View v) {
        // The network check uses the clicked view's context.
        if (NetworkUtil.isNetworkAvailable(v.getContext())) {
            ApiClient.getInstance().logout(new LogoutCallback(this, BaseResultDataRsp.class));
        } else {
            // Offline: reset the login state locally
            AppPreferences.setLoggedIn(false);
            // Offline, the event carries the nickname rather than the phone number. Unlike the
            // online callback, this path leaves firstResume and headerUpdated unchanged.
            EventBus.getInstance().post(new LoginEvent(FragmentMine.getNickname(), false));
            fragment.headerImage
                    .setImageResource(R.drawable.avatar2);
            fragment.nicknameText.setText(R.string.default_nick_name);
            fragment.balanceText.setText(null);
            fragment.settingItem.setRightText(null);
            fragment.logoutButton.setText(R.string.please_login_first);
        }
    }
}
