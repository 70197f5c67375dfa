/*
 * Read-only holder of result and text; result is a plain string, so it is checked by string
 * comparison, not as a boolean.
 */
package com.yx.ikantu.net.bean.data;

/** Outcome of an operation: result "success" or "fail", and a text to show. */
public class BaseResultDataRsp {
    private String result;
    private String text;

    public String getResult() {
        return result;
    }

    public String getText() {
        return text;
    }
}
