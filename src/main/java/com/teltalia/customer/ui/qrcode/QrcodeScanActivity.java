/*
 * Barcode scanning screen built on the camera preview. Once a preview surface exists, the camera
 * opens through CameraManager: directly from onResume if the surface survived a pause, otherwise
 * from surfaceCreated. initCamera then creates the CaptureHandler that drives decoding.
 * handleDecode is the exit point: it beeps and vibrates, forwards non-empty text to
 * QrcodeResultActivity and always finishes. onPause drops the handler and closes the camera
 * driver, so every resume builds a new one, and onDestroy shuts down the ScanController and
 * releases the beep player.
 */
package com.teltalia.customer.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.teltalia.customer.R;
import com.teltalia.customer.zxing.camera.CameraManager;
import com.teltalia.customer.zxing.decoding.CaptureHandler;
import com.teltalia.customer.zxing.decoding.ScanController;
import com.teltalia.customer.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBar;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;

import java.io.IOException;
import java.util.Vector;

public class QrcodeScanActivity extends CustomTitleActivity implements
    SurfaceHolder.Callback {

    /**
     * The beep plays at 10% of full volume on both channels, and the vibration lasts 200 ms.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_MILLIS = 200;
    private boolean vibrate;
    /**
     * Null until the camera opens successfully and again after onPause; getHandler returns this
     * field, so callers can receive null.
     */
    private CaptureHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private ProgressBar progressBar;
    private boolean playBeep;
    private ScanController scanController;
    /**
     * Rewinds the player after each beep, so the same prepared MediaPlayer can be started again on
     * the next decode.
     */
    private final OnCompletionListener beepListener =
        new RewindOnCompletionListener(this);

    /**
     * Handles the scan result.
     *
     * @param result
     * @param barcode
     */
    public void handleDecode(final Result result, final Bitmap barcode) {
        /**
         * show loading bar before scan action finished
         */
        showProgress();
        scanController.onActivity();
        playBeepAndVibrate();
        String idData = result.getText();
        // Empty decoded text only shows a toast. Any other text is forwarded under the "result"
        // key that QrcodeResultActivity reads. Either way the scan screen finishes afterwards, so
        // the progress bar is shown and hidden within this one call.
        if (idData.equals("")) {
            Toast.makeText(this, "Scan failed!",
                Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(QrcodeScanActivity.this,
                QrcodeResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("result", idData);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        hideProgress();
        finish();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // A window feature has to be requested before content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        setTitleBarVisible(true);
        initTitleBar();
        // CameraManager.init runs here, before any CameraManager.get() call in onResume,
        // initCamera or onPause.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Starts false and is set only by surfaceCreated.
        hasSurface = false;
        scanController = new ScanController(this);
    }

    @Override
    protected void onDestroy() {
        scanController.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is dropped so that the next initCamera creates a new one with the current
        // decodeFormats and characterSet.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Both are reset to null on every resume; initCamera passes them as they are to a new
        // CaptureHandler.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        final AudioManager audioService =
            (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Beeps only in normal ringer mode. In silent or vibrate mode playBeep stays false, so no
        // player is built and no beep is started.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is switched back on at every resume.
        vibrate = true;
    }

    private void initCamera(final SurfaceHolder surfaceHolder) {
        try {
            // If opening the driver throws an IOException or RuntimeException, the method returns
            // quietly and no handler is created. No decoding then happens until a later resume or
            // surfaceCreated retries.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check keeps an existing handler instead of creating a second one.
        if (handler == null) {
            handler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The guard lets surfaceCreated open the camera only once per surface lifetime.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder,
        final int format,
        final int width,
        final int height) {}

    private void initBeepSound() {
        // The player is created once and kept across resumes; it is released only in onDestroy.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            final AssetFileDescriptor file =
                getResources().openRawResourceFd(R.raw.beep);
            // If setting the source or preparing fails, mediaPlayer goes back to null. That
            // disables the beep, and the next onResume tries again.
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(),
                    file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        // start() plays from the current position; beepListener seeks back to 0 after each
        // completion, so every beep plays in full.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator =
                (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    private void initTitleBar() {

        final TitleBar titleBar = new TitleBarBuilder()
            .setTitle(getResources().getString(R.string.home_tab_mine_qr))
            .build();

        titleBar.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue());
        // The back icon finishes this activity; the right text gets no click listener here.
        titleBar.setLeftClickListener(new FinishOnClickListener(this));

        titleBar.setRightText(getResources().getString(R.string.submit));
        setTitleBar(titleBar);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);

    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

}
