/*
 * JsResult factory that passes error, a string code, msg and any data object straight through to
 * JsResult.
 */
package com.yx.h5.bean;

/**
 * Result of an image upload: the upload reply's data on success.
 */
public class JsResultImgUpload extends JsResult {

    private JsResultImgUpload(boolean error, Object code, String msg, Object data) {
        super(error, code, msg, data);
    }

    public static JsResultImgUpload getJsResult(boolean error, String code, String msg, Object data) {
        return new JsResultImgUpload(error, code, msg, data);
    }
}
