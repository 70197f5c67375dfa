/*
 * Read-only poll result of a version string and three boolean flags, one per tab; each flag reads
 * false when absent, so a missing flag means no badge.
 */
package com.yx.ikantu.net.bean.data;

/** Badge state: a version to send back next time and which tabs show a badge. */
public class BadgePollDataRsp {
    private String version;
    private boolean home;
    private boolean promotion;
    private boolean mine;

    public String getVersion() {
        return version;
    }

    public boolean isHome() {
        return home;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public boolean isMine() {
        return mine;
    }
}
