/*
 * Save button on the nickname screen. It sends the edited nickname as a direct profile upload,
 * lets UpdateProfileCallback handle the reply, then closes the screen.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.BaseResultDataRsp;
import com.teltalia.customer.core.AppPreferences;

import java.io.UnsupportedEncodingException;

class NickNameSaveListener implements View.OnClickListener {

    final ChangeNickNameActivity activity;

    NickNameSaveListener(ChangeNickNameActivity changeNickNameActivity) {
        this.activity = changeNickNameActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the nickname is filled in: the second argument is empty and the third is null.
            // An encoding failure is printed and the upload is skipped.
            ApiClient.getInstance().uploadProfileDirect(activity.getActivity(),
                    activity.nicknameEdit.getText().toString(), "", null,
                    AppPreferences.getUserinfoLoginId(),
                    new UpdateProfileCallback(this, BaseResultDataRsp.class));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The screen finishes right after the request is sent, without waiting for the response.
        activity.getActivity().finish();
    }
}
