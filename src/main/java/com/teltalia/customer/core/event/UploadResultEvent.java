/*
 * Immutable upload outcome whose fields are set once by the constructor; nothing ties code or data
 * to the success flag, so readers should choose by isSuccess.
 */
package com.teltalia.customer.core.event;

import android.graphics.Bitmap;

/**
 * Outcome of an image upload started by ImageUploadHelper: the uploaded bitmap and, on success,
 * the reply's data, or on failure the error code.
 */
public class UploadResultEvent {
    private final boolean success;
    private final Bitmap bitmap;
    private final String code;
    private final Object data;

    public UploadResultEvent(boolean success, Bitmap bitmap, String code, Object data) {
        this.success = success;
        this.bitmap = bitmap;
        this.code = code;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Always the negation of isSuccess, so exactly one of the two is true.
     */
    public boolean isFailed() {
        return !success;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
