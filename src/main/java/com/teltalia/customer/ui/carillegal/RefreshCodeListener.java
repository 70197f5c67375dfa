/*
 * On a tap, reloads the verification-code image, whose URL carries a new random value each time.
 */
package com.teltalia.customer.ui.carillegal;

import android.view.View;

class RefreshCodeListener implements View.OnClickListener {
    final WeiZhangActivity activity;

    RefreshCodeListener(WeiZhangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadVerifyCodeImage();
    }
}
