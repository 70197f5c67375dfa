/*
 * Read-only shop holder of twelve fields, all strings except the promotion flag, so score, cmtcnt,
 * distance and price are text and must be parsed before any arithmetic. location holds both
 * coordinates in one string: for example "31.2,121.5" splits at the comma into lat 31.2 and lng
 * 121.5.
 */
package com.yx.ikantu.net.bean.base;

/** A shop found by a search or kept as a favourite. location is "lat,lng". */
public class SearchResultItem {
    private String id;
    private String title;
    private String location;
    private String score;
    private String cmtcnt;
    private String img;
    private String desciption;
    private String distance;
    private String order;
    private String link;
    private String price;
    private boolean promotion;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getScore() {
        return score;
    }

    public String getCmtcnt() {
        return cmtcnt;
    }

    public String getImg() {
        return img;
    }

    public String getDesciption() {
        return desciption;
    }

    public String getDistance() {
        return distance;
    }

    public String getOrder() {
        return order;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPromotion() {
        return promotion;
    }
}
