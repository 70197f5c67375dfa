/*
 * Plain row object for the coupons table holding an image, a link and a title, all optional text.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table COUPONS_ITEM.
 */
public class CouponsItem {

    /**
     * No field identifies a row, so two coupons with the same values are indistinguishable.
     */
    private String img;
    private String link;
    private String title;

    public CouponsItem() {
    }

    /**
     * Full constructor in column order, used by CouponsItemDao.readEntity.
     */
    public CouponsItem(String img, String link, String title) {
        this.img = img;
        this.link = link;
        this.title = title;
    }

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
