/*
 * Plain data holder for one entry with a numeric id, a title, text content, an image URL and a
 * link URL, each reached through an unchecked getter and setter pair. Fields never set read as
 * null, and the id reads as 0. Through BaseModel it is also a JsBridgeContract.
 */
package com.teltalia.customer.models.event;

import com.teltalia.customer.models.BaseModel;

public class Event extends BaseModel {


    private String content;
    private int eventId;
    private String eventUrl;
    private String imgUrl;
    private String title;

    public String getContent() {
        return content;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
