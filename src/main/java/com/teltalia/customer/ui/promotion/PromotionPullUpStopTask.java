/*
 * Delayed task that ends the pull-up indicator after 1000 ms when no request could be sent.
 */
package com.teltalia.customer.ui.promotion;

class PromotionPullUpStopTask implements Runnable {

    final FragmentPromotion fragment;

    PromotionPullUpStopTask(FragmentPromotion promotion) {
        fragment = promotion;
    }

    @Override
    public void run() {
        fragment.stopRefreshing();
    }
}
