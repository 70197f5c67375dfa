/*
 * Read-only holder of a comment's id, date, score and text as strings, plus the UserInfo of its
 * writer; each is null unless filled.
 */
package com.yx.ikantu.net.bean.base;

/** A comment on a shop. */
public class CommentItem {
    private String id;
    private String date;
    private String score;
    private String text;
    private UserInfo user;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public UserInfo getUser() {
        return user;
    }
}
