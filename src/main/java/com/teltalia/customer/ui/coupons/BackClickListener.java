/*
 * Closes the host activity when the coupon title bar's back control is clicked; FragmentCoupons
 * attaches it in initTitleBar.
 */
package com.teltalia.customer.ui.coupons;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FragmentCoupons fragment;

    BackClickListener(FragmentCoupons fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
