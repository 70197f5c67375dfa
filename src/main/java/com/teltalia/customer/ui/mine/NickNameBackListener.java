/*
 * Back button on the nickname screen. It closes the activity without sending anything, so the
 * edited text is not saved.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class NickNameBackListener implements View.OnClickListener {

    final ChangeNickNameActivity activity;

    NickNameBackListener(ChangeNickNameActivity changeNickNameActivity) {
        this.activity = changeNickNameActivity;
    }

    @Override
    public void onClick(View view) {
        activity.getActivity().finish();
    }
}
