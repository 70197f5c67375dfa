// Stand-in for the error part of an AMap location fix: its error code, 0 for a good fix.
package com.amap.api.location;

public class AMapLocationError {
	private final int code;

	AMapLocationError(int code) {
		this.code = code;
	}

	/** The error code; 0 means no error. */
	public int getErrorCode() {
		return code;
	}
}
