/*
 * Completion listener for the scan beep player: it seeks back to the start, so the same prepared
 * player plays the whole beep on its next start().
 */
package com.teltalia.customer.ui.qrcode;

import android.media.MediaPlayer;

/**
 * When the beep has finished playing, rewind to queue up another one.
 */
class RewindOnCompletionListener
    implements
    MediaPlayer.OnCompletionListener {

    final QrcodeScanActivity activity;

    RewindOnCompletionListener(final QrcodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
