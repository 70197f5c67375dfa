/*
 * Stops the fragment's refresh indicator when run; posted one second after a pull-up finds no
 * network.
 */
package com.teltalia.customer.ui.coupons;

class PullUpDoneRunnable implements java.lang.Runnable {
    final FragmentCoupons fragment;

    PullUpDoneRunnable(FragmentCoupons fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefreshComplete();
    }

}
