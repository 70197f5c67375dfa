/*
 * Shows an action sheet for changing the avatar, offering to take a photo or to choose one from
 * the album.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

import com.yx.ui.base.widgets.ActionSheetDialog;
import com.yx.ui.base.widgets.SheetItemColor;

class AvatarClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AvatarClickListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        // Back presses and outside taps do not dismiss the sheet. Both item listeners receive this
        // object so they can reach the account activity.
        new ActionSheetDialog(activity).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false).setTitle("更换头像")
                .addSheetItem("拍照", SheetItemColor.Blue, new TakePhotoClickListener(this))
                .addSheetItem("从相册中选择", SheetItemColor.Blue, new PickAlbumClickListener(this)).show();
    }
}
