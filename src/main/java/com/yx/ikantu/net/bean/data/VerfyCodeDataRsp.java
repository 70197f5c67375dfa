/*
 * Holds one string, verfyCode, which is null if not set.
 */
package com.yx.ikantu.net.bean.data;

/** Where the verify code image of a service is. */
public class VerfyCodeDataRsp {
    private String verfyCode;

    public String getVerfyCode() {
        return verfyCode;
    }
}
