/*
 * Mutable holder of three strings, img, link and title, each null until set; one type serves
 * banners, home entries and promotion items alike.
 */
package com.yx.ikantu.net.bean.base;

/** A banner, home entry or promotion: image, link and title. */
public class BannerItem {
    private String img;
    private String link;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
