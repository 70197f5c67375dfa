/*
 * Holds the six values of one home page item in plain fields, with no validation or defaults. They
 * can be set all at once through the full constructor or one at a time through setters.
 */
package com.teltalia.customer.db;

public class HomePage {

    private String homepage_type;
    private String img;
    private String title;
    private String link;
    private String badge;
    /**
     * A boxed Integer, so an item can have no value here; unboxing a null resID into an int would
     * throw.
     */
    private Integer resID;


    /**
     * Leaves every field null until the setters run.
     */
    public HomePage() {
    }

    public HomePage(String homepage_type,String img, String title, String link, String badge, Integer resID) {
        this.homepage_type = homepage_type;
        this.img = img;
        this.title = title;
        this.link = link;
        this.badge = badge;
        this.resID = resID;
    }

    public String getBadge() {
        return badge;
    }

    public String getHomepage_type() {
        return homepage_type;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public Integer getResID() {
        return resID;
    }

    public String getTitle() {
        return title;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setHomepage_type(String homepage_type) {
        this.homepage_type = homepage_type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setResID(Integer resID) {
        this.resID = resID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
