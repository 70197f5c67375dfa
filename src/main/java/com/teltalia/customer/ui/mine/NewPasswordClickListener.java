/*
 * Click listener bound to the change-password activity. Its onClick body is empty, so clicks have
 * no effect.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class NewPasswordClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    NewPasswordClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
