/*
 * Back button on the change-password screen. It closes the activity directly, without submitting
 * the form or checking its fields.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class PasswordBackListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    PasswordBackListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.getActivity().finish();
    }
}
