/*
 * Stops the fragment's refresh indicator when run; posted one second after a pull-down finds no
 * network.
 */
package com.teltalia.customer.ui.coupons;

class PullDownDoneRunnable implements java.lang.Runnable {
    final FragmentCoupons fragment;

    PullDownDoneRunnable(FragmentCoupons fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefreshComplete();
    }

}
