/*
 * Every flow passes through the host activity's result into handleResult. A pick or camera result
 * is sent to the crop activity, and the bitmap the crop returns is written to a cache JPEG and
 * sent through ApiClient. The static methods all go through the static current field, so a helper
 * must be built first, and a newer one takes over all later calls. Which request is sent depends
 * on pageUpload, which only startUpload sets.
 */
package com.yx.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.UploadResultEvent;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ui.base.widgets.ActionSheetDialog;
import com.yx.ui.base.widgets.BaseActivity;
import com.yx.ui.base.widgets.OnSheetItemClickListener;
import com.yx.ui.base.widgets.SheetItemColor;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes an image from the album or the camera, crops it square and uploads it, either as the
 * account avatar (account/profile) or for a web page (imgupload, after startUpload). The outcome
 * is posted on the EventBus as an UploadResultEvent.
 * <p>
 * The host activity hands its results back: 2000 album pick (the image's Uri in data), 2001 camera
 * (the photo is in a file of this helper), 2002 crop (the bitmap in the "data" extra).
 * <p>
 * Callers build a helper and then call the static methods, which act for the last one built.
 */
public class ImageUploadHelper {
    public static final int REQUEST_ALBUM = 2000;
    public static final int REQUEST_CAMERA = 2001;
    public static final int REQUEST_CROP = 2002;
    /**
     * Side length in pixels of the square crop that handleResult requests.
     */
    private static final int CROP_SIZE = 150;

    /**
     * Set by every constructor and read by all the static methods; it stays null until the first
     * helper is built.
     */
    private static ImageUploadHelper current;

    private final BaseActivity host;
    private final String descriptionOrType;
    private final String nicknameOrService;
    private final String loginIdOrServiceId;
    /**
     * When false the image goes to updateProfile, and when true it goes to uploadImage; once
     * startUpload sets it, it stays set for this helper.
     */
    private boolean pageUpload;

    /**
     * @param uid the device's uid; every request carries it already, so it is not kept
     */
    public ImageUploadHelper(BaseActivity host, String uid, String descriptionOrType,
            String nicknameOrService, String loginIdOrServiceId) {
        this.host = host;
        this.descriptionOrType = descriptionOrType;
        this.nicknameOrService = nicknameOrService;
        this.loginIdOrServiceId = loginIdOrServiceId;
        current = this;
    }

    /**
     * One fixed path in external storage, shared by two methods. takePhoto has the camera write
     * its photo here, and startCrop reads from here when it is given no uri.
     */
    private static File photoFile() {
        return new File(Environment.getExternalStorageDirectory(), "yx_photo.jpg");
    }

    public static void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        current.host.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera saves the full photo to this file instead of returning
        // it in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile()));
        current.host.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** For a web page: asks camera or album; the cropped image then goes to imgupload. */
    public static void startUpload() {
        current.pageUpload = true;
        new ActionSheetDialog(current.host).builder().setTitle("上传图片")
                .addSheetItem("拍照", SheetItemColor.Blue, new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePhoto();
                    }
                })
                .addSheetItem("从相册中选择", SheetItemColor.Blue, new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        pickFromAlbum();
                    }
                }).show();
    }

    /**
     * Crops the image at uri, or the camera's photo when uri is null, to size x size pixels.
     */
    public static void startCrop(Uri uri, int size, BaseActivity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri != null ? uri : Uri.fromFile(photoFile()), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Takes a result back from the host. A crop's result is uploaded; an album or camera result
     * (web pages send all three here) is cropped first.
     */
    public static void handleResult(Activity activity, Intent data) {
        // There are three cases. A null intent crops the photo file, because startCrop then gets a
        // null uri. An intent without a "data" extra, such as an album pick, crops its own Uri.
        // Only a crop result carries the bitmap and goes on to upload.
        if (data == null || !data.hasExtra("data")) {
            // The crop is always started from current.host, not from the activity passed in.
            startCrop(data == null ? null : data.getData(), CROP_SIZE, current.host);
            return;
        }
        current.upload(activity, (Bitmap) data.getParcelableExtra("data"));
    }

    private void upload(Activity activity, Bitmap bitmap) {
        // The same cache file is overwritten on each upload.
        File file = new File(activity.getCacheDir(), "yx_upload.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            AppLog.error("ImageUploadHelper", "cannot write " + file + ": " + e);
            EventBus.getInstance().post(new UploadResultEvent(false, bitmap, null, null));
            return;
        }
        UploadCallback callback = new UploadCallback(bitmap);
        if (pageUpload) {
            ApiClient.getInstance().uploadImage(file, descriptionOrType, nicknameOrService,
                    loginIdOrServiceId, callback);
        } else {
            // updateProfile takes the nickname-or-service field first and the description-or-type
            // field second, the reverse of the order uploadImage uses.
            ApiClient.getInstance().updateProfile(nicknameOrService, descriptionOrType, file,
                    loginIdOrServiceId, callback);
        }
    }

    /** Posts the server's answer; a success carries the reply's data. */
    private static class UploadCallback extends ResponseHandler {
        private final Bitmap bitmap;

        UploadCallback(Bitmap bitmap) {
            // Object.class is the model type, because onParsed passes on only the raw JSON data
            // and ignores the model.
            super(Object.class);
            this.bitmap = bitmap;
        }

        @Override
        public void onParsed(JSONObject data, Object model) {
            EventBus.getInstance().post(new UploadResultEvent(true, bitmap, null, data));
        }

        @Override
        public void onError(int code, String reason) {
            AppLog.error("ImageUploadHelper", "upload failed: " + code + " " + reason);
            // The error code goes into the event as a string, and the data stays null.
            EventBus.getInstance().post(new UploadResultEvent(false, bitmap, String.valueOf(code), null));
        }

        @Override
        public void onMessage(String message) {
            // Messages are only logged; no event is posted for them.
            AppLog.debug("ImageUploadHelper", message);
        }
    }
}
