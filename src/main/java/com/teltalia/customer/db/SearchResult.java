/*
 * Holds one SEARCH_RESULT row as thirteen fields with getters and setters. SearchResultDao copies
 * them to and from the table in constructor-argument order, so the parameter order is part of the
 * mapping. Most values, including score, distance and price, are kept as strings exactly as
 * stored, with no numeric conversion. id is the text primary key, has_promotion is a primitive and
 * so never null, and type is a boxed Integer so that an absent value can be represented.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table SEARCH_RESULT.
 */
public class SearchResult {

    /**
     * Primary key; it must be non-null before SearchResultDao writes the entity.
     */
    private String id;
    private String title;
    private String location;
    /**
     * Stored as TEXT; no numeric parsing happens in this class.
     */
    private String score;
    private String cmtcnt;
    private String img;
    private String desc;
    private String distance;
    /**
     * Written as 1 or 0 to HAS_PROMOTION; it defaults to false.
     */
    private boolean has_promotion;
    private String order;
    private String link;
    private String price;
    /**
     * Boxed so that a NULL in the TYPE column reads back as null instead of 0.
     */
    private Integer type;

    public SearchResult() {
    }

    /**
     * The arguments follow column order 0–12, as used by SearchResultDao.readEntity.
     */
    public SearchResult(String id, String title, String location, String score, String cmtcnt, String img, String desc, String distance, boolean has_promotion, String order, String link, String price, Integer type) {
        this.id = id;
        this.title = title;
        this.location = location;
        this.score = score;
        this.cmtcnt = cmtcnt;
        this.img = img;
        this.desc = desc;
        this.distance = distance;
        this.has_promotion = has_promotion;
        this.order = order;
        this.link = link;
        this.price = price;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCmtcnt() {
        return cmtcnt;
    }

    public void setCmtcnt(String cmtcnt) {
        this.cmtcnt = cmtcnt;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean getHas_promotion() {
        return has_promotion;
    }

    public void setHas_promotion(boolean has_promotion) {
        this.has_promotion = has_promotion;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
