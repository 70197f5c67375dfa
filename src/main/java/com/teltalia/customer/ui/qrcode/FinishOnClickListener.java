/*
 * Click listener that finishes the QrcodeScanActivity it was built with, so the title bar back
 * icon closes the scan screen.
 */
package com.teltalia.customer.ui.qrcode;

import android.view.View;

/**
 * Closes the scan screen when the title bar back icon is clicked.
 */
class FinishOnClickListener
    implements
    View.OnClickListener {

    final QrcodeScanActivity activity;

    FinishOnClickListener(final QrcodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
