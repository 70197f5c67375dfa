/*
 * Click listener tied to the change-nickname activity. Its onClick body is empty, so clicks have
 * no effect.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class EmptyNickNameClickListener implements View.OnClickListener {

    final ChangeNickNameActivity activity;

    EmptyNickNameClickListener(ChangeNickNameActivity changeNickNameActivity) {
        this.activity = changeNickNameActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
