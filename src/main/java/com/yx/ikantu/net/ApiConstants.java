/*
 * Holds the server base addresses, the common parameter key names and the status codes that
 * ResponseHandler uses to sort replies, plus small tests that classify a code. The codes are
 * public static fields that are not final, so changing one changes every test below that reads it.
 */
package com.yx.ikantu.net;

public class ApiConstants {
    public static int CODE_CLIENT_ERROR_END = 499;
    public static int CODE_CLIENT_ERROR_START = 400;
    public static int CODE_LOGIN_ALT = 603;
    public static final String COMPANY_URL = "http://app.service.example/api1.0/companyuser/";
    public static final String COMPANY_URL_ALT = "http://app.service.example/api1.0/companyuser/";
    public static final String COMPANY_URL_IP = "http://203.0.113.10:8080/companyuser/";
    public static int CODE_MOVED = 301;
    public static final String ENDUSER_URL = "http://app.service.example/api1.0/enduser/";
    public static final String ENDUSER_URL_ALT = "http://app.service.example/api1.0/enduser/";
    public static final String ENDUSER_URL_ALT2 = "http://app.service.example/api1.0/enduser/";
    public static final String ENDUSER_URL_IP = "http://203.0.113.10:8080/enduser/";
    public static int CODE_MULTI_START = 300;
    public static int CODE_MULTI_END = 399;
    public static int CODE_NEED_LOGIN = 601;
    public static int CODE_UNKNOWN_ERROR = 100;
    /**
     * These keys and VERSION_PREFIX repeat the literals that ApiClient.addCommonParams writes.
     * That method does not read them, so changing them here alone changes nothing on the wire.
     */
    public static final String PARAM_CITY = "city";
    public static final String PARAM_CHAN = "chan";
    public static final String PARAM_HEIGHT = "h";
    public static final String PARAM_UA = "ua";
    public static final String PARAM_UID = "uid";
    public static final String PARAM_VER = "ver";
    public static final String PARAM_WIDTH = "w";
    public static int CODE_OK = 200;
    public static final String VERSION_PREFIX = "ad.";

    /**
     * Both 200 and 603 count as success, so ResponseHandler parses data for either one.
     */
    public static boolean isSuccess(int code) {
        return code == CODE_OK || code == CODE_LOGIN_ALT;
    }

    public static boolean isNeedLogin(int code) {
        return code == CODE_NEED_LOGIN;
    }

    /**
     * Both bounds are inclusive, so 301 also falls in this range; ResponseHandler tests isMoved
     * first to keep 301 apart.
     */
    public static boolean isServerRedirect(int code) {
        return code >= CODE_MULTI_START && code <= CODE_MULTI_END;
    }

    public static boolean isClientError(int code) {
        return code >= CODE_CLIENT_ERROR_START && code <= CODE_CLIENT_ERROR_END;
    }

    public static boolean isMoved(int code) {
        return CODE_MOVED == code;
    }
}
