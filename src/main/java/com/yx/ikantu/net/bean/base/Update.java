/*
 * Read-only update offer of a force flag and title, text and url strings; force reads false when
 * not set.
 */
package com.yx.ikantu.net.bean.base;

/** A newer app version offered by the server. */
public class Update {
    private boolean force;
    private String title;
    private String text;
    private String url;

    public boolean isForce() {
        return force;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
