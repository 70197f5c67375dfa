/*
 * Submits the change-password form. All three fields are encoded with PasswordUtil, and the new
 * and confirmation values must match. The old and new fields must then be non-empty. Only after
 * these checks does ApiClient send the change, with ChangePasswordCallback handling the reply.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.yx.ui.widget.HintToast;
import com.yx.util.PasswordUtil;

/**
 * Checks the change-password form, then submits the old and new passwords, both passed through
 * PasswordUtil.
 */
class SavePasswordListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    SavePasswordListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        String oldPassword = PasswordUtil.encode((activity.oldPasswordEdit.getText().toString()));
        String newPassword = PasswordUtil.encode((activity.newPasswordEdit
                .getText().toString()));
        String newPassword2 = PasswordUtil.encode((activity.confirmPasswordEdit
                .getText().toString()));
        // The mismatch check comes first and compares the encoded values. Blank new and
        // confirmation fields match here and are caught by the empty checks below.
        if (newPassword.equals(newPassword2)) {

            // Emptiness is checked on the raw text, so a field of spaces passes, and the old
            // password is checked before the new one. For example, old "", new "a" and
            // confirmation "a" shows the enter-old-password toast.
            if (activity.oldPasswordEdit.getText().toString().isEmpty()) {
                new HintToast(activity.getActivity())
                        .builder()
                        .setType(1).setDuration(2000).setMessage("请输入原密码")
                        .show();
            } else if (activity.newPasswordEdit.getText().toString()
                    .isEmpty()) {
                new HintToast(activity.getActivity())
                        .builder()
                        .setType(1).setDuration(2000).setMessage("请输入新密码")
                        .show();
            } else {
                ApiClient.getInstance().changePassword(oldPassword,
                        newPassword, new ChangePasswordCallback(this, BaseResultDataRsp.class));
            }
        } else {
            // The mismatch toast tells the user the two new passwords differ and asks them to
            // enter both again.
            new HintToast(activity.getActivity())
                    .builder()
                    .setType(1).setDuration(2000)
                    .setMessage("两次新密码输入不一致 , 请重新输入").show();
        }
    }


}
