/*
 * Base callback whose onResult turns reply text into a JSONObject and calls onResponse; onProgress
 * is a hook that does nothing until a subclass overrides it.
 */
package com.yx.http.client.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the reply of one HTTP request as a JSON object, and the upload progress.
 */
public abstract class JsonResponseCallback {

    public void onProgress(int percent, int total) {
    }

    /**
     * @param json the reply, null if there was none or it was no JSON object
     * @param success true if the server answered the request with HTTP 200
     */
    public abstract void onResponse(JSONObject json, boolean success);

    /**
     * Parses the reply text and passes it on to {@link #onResponse}.
     */
    public void onResult(String text, boolean success) {
        // Null text skips parsing, so onResponse receives a null json with success left as it was
        // passed.
        JSONObject json = null;
        if (text != null) {
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                // Text that does not parse, such as an HTML error page, gives a null json and
                // forces success to false even after HTTP 200.
                success = false;
            }
        }
        onResponse(json, success);
    }
}
