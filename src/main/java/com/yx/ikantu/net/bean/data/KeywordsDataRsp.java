/*
 * Wraps a list of keyword strings and returns it as stored.
 */
package com.yx.ikantu.net.bean.data;

import java.util.List;

/** Hot search words. */
public class KeywordsDataRsp {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }
}
