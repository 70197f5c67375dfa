/*
 * Plain row object for the comments table; its key is the text id, which must be set before the
 * entity is saved, while every other field may stay null.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table COMMENTS.
 */
public class Comments {

    /**
     * Text primary key chosen by the caller; the DAO never generates it.
     */
    private String id;
    /**
     * Date and score are kept as text exactly as given; nothing here parses them.
     */
    private String date;
    private String score;
    private String text;
    /**
     * user, user_image, user_loginid and user_name are four separate columns, and nothing here
     * keeps them consistent with each other.
     */
    private String user;
    private String user_image;
    private String user_loginid;
    private String user_name;

    public Comments() {
    }

    /**
     * Positional constructor with eight String parameters in column order; swapping two arguments
     * still compiles, so CommentsDao.readEntity must keep the same order.
     */
    public Comments(String id, String date, String score, String text, String user, String user_image, String user_loginid, String user_name) {
        this.id = id;
        this.date = date;
        this.score = score;
        this.text = text;
        this.user = user;
        this.user_image = user_image;
        this.user_loginid = user_loginid;
        this.user_name = user_name;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_loginid() {
        return user_loginid;
    }

    public void setUser_loginid(String user_loginid) {
        this.user_loginid = user_loginid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
