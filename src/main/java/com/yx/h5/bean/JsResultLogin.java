/*
 * JsResult factory that takes an int code, boxed as the code value, and puts the login id in data.
 */
package com.yx.h5.bean;

/**
 * Result of the login call: the login id.
 */
public class JsResultLogin extends JsResult {

    private JsResultLogin(boolean error, Object code, String msg, Object data) {
        super(error, code, msg, data);
    }

    public static JsResultLogin getJsResult(boolean error, int code, String msg, String loginId) {
        return new JsResultLogin(error, code, msg, loginId);
    }
}
