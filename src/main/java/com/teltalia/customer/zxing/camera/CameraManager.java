/*
 * Holds the one camera the scan screen uses, behind a process-wide instance made by init and
 * fetched by get. Calls go in order: openDriver on a ready surface, startPreview, then
 * requestPreviewFrame for each frame wanted; stopPreview and closeDriver undo them. The previewing
 * flag makes start and stop repeatable and gates frame requests, while buildLuminanceSource crops
 * each frame for decoding.
 */
package com.teltalia.customer.zxing.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scanner's camera: opens it on a preview surface, runs the preview, and hands single
 * preview frames to a decoder.
 */
public class CameraManager {
    /**
     * This is null until init runs, and get returns it as it is.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Only the first call creates the instance; later contexts are ignored.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open changes nothing, not even the surface.
        if (camera == null) {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back-facing camera");
            }
            camera.setPreviewDisplay(holder);
            // The preview is landscape; turn it upright on a portrait screen.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview stops before release. camera then goes back to null so that openDriver
            // can open it again.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending frame request from firing after
            // the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame. It is sent to handler as message what, with the frame as
     * obj and its width and height as arg1 and arg2.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // Without an open, previewing camera the request is dropped and no message is ever sent.
        if (camera != null && previewing) {
            // The callback is one-shot: each request yields at most one frame, so a caller that
            // wants more must ask again.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The luminance of a preview frame (YUV, luminance plane first), cut to the centred square
     * that the viewfinder frames: three quarters of the shorter side.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Example: a 1280x720 frame gives side 540 and a crop whose left edge is 370 and top edge
        // is 90.
        int side = Math.min(width, height) * 3 / 4;
        return new PlanarYUVLuminanceSource(data, width, height, (width - side) / 2,
                (height - side) / 2, side, side, false);
    }
}
