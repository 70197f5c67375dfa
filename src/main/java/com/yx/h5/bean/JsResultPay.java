/*
 * JsResult factory that puts a string code, the message and the result text into JsResult
 * unchanged.
 */
package com.yx.h5.bean;

/**
 * Result of a payment: the payment SDK's result text.
 */
public class JsResultPay extends JsResult {

    private JsResultPay(boolean error, Object code, String msg, Object data) {
        super(error, code, msg, data);
    }

    public static JsResultPay getJsResult(boolean error, String code, String msg, String result) {
        return new JsResultPay(error, code, msg, result);
    }
}
