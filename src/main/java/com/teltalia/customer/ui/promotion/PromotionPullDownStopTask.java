/*
 * Delayed task that ends the pull-down indicator when no request could be sent; it is posted with
 * a 1000 ms delay.
 */
package com.teltalia.customer.ui.promotion;

class PromotionPullDownStopTask implements Runnable {

    final FragmentPromotion fragment;

    PromotionPullDownStopTask(FragmentPromotion promotion) {
        fragment = promotion;
    }

    @Override
    public void run() {
        fragment.stopRefreshing();
    }
}
