/*
 * Plain value holding one public int, String and boolean field.
 */
package com.yx.h5;

/**
 * Test value returned to the page (YxJsBridge.retJavaObject).
 */
public class JsTestBean {
	public int intField;
	public String strField;
	public boolean boolField;
}
