/*
 * Action-sheet item on the mine fragment that starts picking an avatar image from the album for
 * upload.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.core.AppPreferences;
import com.yx.ui.base.widgets.BaseActivity;
import com.yx.ui.base.widgets.OnSheetItemClickListener;
import com.yx.util.ImageUploadHelper;

class MineAlbumListener implements OnSheetItemClickListener {

    final FragmentMine fragment;

    MineAlbumListener(FragmentMine fragmentMine) {
        this.fragment = fragmentMine;
    }

    @Override
    public void onClick(int whichButton) {
        // The host activity must be a BaseActivity, or the cast throws. The helper receives the
        // uid, description, nickname and login id but is not stored, and pickFromAlbum is then
        // called statically.
        new ImageUploadHelper((BaseActivity) fragment.getActivity(),
                AppPreferences.getUid(), FragmentMine.getDescription(),
                FragmentMine.getNickname(), AppPreferences.getUserinfoLoginId());
        ImageUploadHelper.pickFromAlbum();
    }
}
