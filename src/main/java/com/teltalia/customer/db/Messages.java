/*
 * Holds one MESSAGES row as seven strings, with id as the text primary key that MessagesDao needs
 * set before writing.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table MESSAGES.
 */
public class Messages {

    /**
     * Text key supplied by the caller; unlike the Long ids of the other entities, it is never
     * filled in from the row id.
     */
    private String id;
    private String date;
    private String from_image;
    private String from_name;
    private String from_loginid;
    private String link;
    private String text;

    public Messages() {
    }

    /**
     * Parameter order matches the column order MessagesDao reads, from ID at offset 0 to TEXT at
     * offset 6, so reordering here means reordering readEntity too.
     */
    public Messages(String id, String date, String from_image, String from_name, String from_loginid, String link, String text) {
        this.id = id;
        this.date = date;
        this.from_image = from_image;
        this.from_name = from_name;
        this.from_loginid = from_loginid;
        this.link = link;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom_image() {
        return from_image;
    }

    public void setFrom_image(String from_image) {
        this.from_image = from_image;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getFrom_loginid() {
        return from_loginid;
    }

    public void setFrom_loginid(String from_loginid) {
        this.from_loginid = from_loginid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
