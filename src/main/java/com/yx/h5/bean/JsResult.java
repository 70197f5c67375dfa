/*
 * Immutable result whose getJsonObject builds a new JSONObject of the four fields on each call;
 * subclasses only add static factories.
 */
package com.yx.h5.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result handed to a page's JavaScript callback: {error, code, msg, data}, where error is true
 * when the call failed or was cancelled.
 */
public class JsResult {
    private final boolean error;
    private final Object code;
    private final String msg;
    private final Object data;

    protected JsResult(boolean error, Object code, String msg, Object data) {
        this.error = error;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * JSONObject.put removes the mapping when the value is null, so a null code, msg or data
     * leaves that key out of the JSON entirely.
     */
    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("error", error);
            json.put("code", code);
            json.put("msg", msg);
            json.put("data", data);
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and the names here are
            // constants, so this turns a failure into an unchecked error.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
