/*
 * Delayed task that closes the change-password screen, reaching it through the callback's listener
 * and then its activity.
 */
package com.teltalia.customer.ui.mine;

class FinishActivityRunnable implements Runnable {

    final ChangePasswordCallback callback;

    FinishActivityRunnable(ChangePasswordCallback changePasswordCallback) {
        this.callback = changePasswordCallback;
    }

    @Override
    public void run() {
        callback.listener.activity.getActivity().finish();
    }
}
