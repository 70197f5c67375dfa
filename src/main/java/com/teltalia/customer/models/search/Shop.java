/*
 * Mutable record for one shop: address, name, image and shop URLs, a phone number, bookCount and
 * commentCount counters, an integer distance, an integer rate and a coupon flag. Every field has a
 * plain getter and setter that stores the value unchecked, so fields never set read as null, 0 or
 * false. The boolean getter follows the bean is-prefix, so bean-style tools see a property named
 * haveCoupon.
 */
package com.teltalia.customer.models.search;

import com.teltalia.customer.models.BaseModel;

public class Shop extends BaseModel {

    private String address;
    private int bookCount;
    private int commentCount;
    /**
     * Distance is a whole int, so a caller with a fractional value must round or scale it before
     * calling setDistance.
     */
    private int distance;
    private String imgUrl;
    private String name;
    private boolean haveCoupon;
    //门店电话
    private String phoneNumber;
    //门店评分
    private int rate;
    //门店链接
    private String shopUrl;

    public String getAddress() {
        return address;
    }

    public int getBookCount() {
        return bookCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getDistance() {
        return distance;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getRate() {
        return rate;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public boolean isHaveCoupon() {
        return haveCoupon;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHaveCoupon(boolean haveCoupon) {
        this.haveCoupon = haveCoupon;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
