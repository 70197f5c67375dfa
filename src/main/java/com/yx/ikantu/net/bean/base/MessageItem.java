/*
 * Read-only holder of a message's id, date, link and text strings, with the sender as a UserInfo
 * in the from field.
 */
package com.yx.ikantu.net.bean.base;

/** A message to the user. */
public class MessageItem {
    private String id;
    private String date;
    private UserInfo from;
    private String link;
    private String text;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public UserInfo getFrom() {
        return from;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
