/*
 * Plain data holder for one item with an integer content type, a content URL, an image URL and a
 * name. Setters store values unchecked and getters return them as stored, so unset strings read as
 * null and the type as 0.
 */
package com.teltalia.customer.models.main;

import com.teltalia.customer.models.BaseModel;

public class MainItem extends BaseModel {

    private int contentType;
    private String contentUrl;
    private String imgUrl;
    private String name;

    public int getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
