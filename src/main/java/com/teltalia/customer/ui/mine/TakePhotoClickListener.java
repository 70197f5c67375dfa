/*
 * Photo item of the account screen's avatar sheet. It prepares an upload helper with the user's
 * ids, description and nickname, then starts the camera capture.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.core.AppPreferences;
import com.yx.ui.base.widgets.OnSheetItemClickListener;
import com.yx.util.ImageUploadHelper;

class TakePhotoClickListener implements OnSheetItemClickListener {

    final AvatarClickListener parent;

    TakePhotoClickListener(AvatarClickListener avatarClickListener) {
        this.parent = avatarClickListener;
    }

    @Override
    public void onClick(int whichButton) {
        // The activity is reached through the parent listener. The helper is not stored, and
        // takePhoto is called statically right after it is constructed.
        new ImageUploadHelper(parent.activity.activity,
                AppPreferences.getUid(), FragmentMine.getDescription(),
                FragmentMine.getNickname(), AppPreferences.getUserinfoLoginId());
        ImageUploadHelper.takePhoto();
    }
}
