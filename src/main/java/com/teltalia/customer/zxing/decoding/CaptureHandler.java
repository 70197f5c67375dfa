/*
 * Drives a scan loop across two threads: this handler lives on the thread that builds it, and a
 * HandlerThread does the decoding. The constructor needs CameraManager already initialised with
 * its driver open, since it starts the preview and asks for the first frame. Each frame goes to
 * the decode thread as DECODE. A miss comes back as DECODE_FAILED and asks for the next frame; a
 * hit comes back as DECODE_SUCCEEDED and ends the loop. quitSynchronously tears both sides down.
 */
package com.teltalia.customer.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.teltalia.customer.ui.qrcode.QrcodeScanActivity;
import com.teltalia.customer.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: starts the preview, decodes preview frames one at a time on a decode thread,
 * and hands the first code found to the activity (on the main thread).
 */
public final class CaptureHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final QrcodeScanActivity activity;
    /**
     * The reader gets its hints here before the thread starts, is used only on the decode thread,
     * and is reset after every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Read and written only on this handler's thread; once false, every later message is dropped.
     */
    private boolean running = true;

    /**
     * @param decodeFormats the formats to look for; null for all
     * @param characterSet the text encoding to assume; null to detect it
     */
    public CaptureHandler(QrcodeScanActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // An empty vector counts as none: no format hint is set, so all formats are tried.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // The preview must start first, because requestPreviewFrame does nothing unless the
        // preview is running.
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /** On the decode thread. */
    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        try {
            // decodeWithState keeps the hints from setHints instead of resetting them on each
            // call.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // The thumbnail is rendered from the same cropped source, so it shows the square that
            // was decoded.
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // Both values travel in one Object array because a message carries a single obj.
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(DECODE_FAILED);
        } finally {
            // This runs on success and failure alike, so no state from one frame reaches the next.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == DECODE_SUCCEEDED) {
            // Set before handleDecode, so a result or failure already queued is ignored and no new
            // frame is requested.
            running = false;
            Object[] decoded = (Object[]) msg.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (msg.what == DECODE_FAILED) {
            // This is the only place the loop continues; without it, a single miss would stop
            // scanning.
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Stops the preview and the decode thread, and drops results still on their way. */
    public void quitSynchronously() {
        running = false;
        // stopPreview also clears the one-shot callback, so no new frame reaches the decode
        // thread.
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress; anything it posts later is discarded
            // because running is already false.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        // Results posted before the thread quit are removed from this handler's queue.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
