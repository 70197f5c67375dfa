/*
 * Opens the change-password screen from the account screen by retargeting the activity's shared
 * intent. setClass replaces the intent's component but keeps any extras already on it.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class OpenChangePasswordListener implements View.OnClickListener {

    final AccountActivity activity;

    OpenChangePasswordListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        activity.intent.setClass(activity.getActivity(), ChangePasswordActivity.class);
        activity.startActivity(activity.intent);
    }
}
