/*
 * JsResult whose factory leaves code and msg null and puts the date string, which may be null, in
 * data.
 */
package com.yx.h5.bean;

/**
 * Result of the date picker: the picked date as yyyy-MM-dd, or none when cancelled.
 */
public class JsResultDatePicker extends JsResult {

    private JsResultDatePicker(boolean error, Object code, String msg, Object data) {
        super(error, code, msg, data);
    }

    public static JsResultDatePicker getJsResult(boolean error, String date) {
        return new JsResultDatePicker(error, null, null, date);
    }
}
