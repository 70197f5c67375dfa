/*
 * Holds one ORDERS_ITEM row as plain fields with getters and setters, and OrdersItemDao copies
 * them to and from the table in constructor-argument order. id is the text primary key and must be
 * set before an insert. state and hasQuan are primitives, so they are never null, which matches
 * their NOT NULL columns.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table ORDERS_ITEM.
 */
public class OrdersItem {

    private String id;
    private String title;
    private String date;
    private String price;
    /**
     * Stored in the INTEGER column STATE; it defaults to 0 when the no-argument constructor is
     * used.
     */
    private int state;
    private String text;
    /**
     * Stored as 1 or 0 in HAS_QUAN; it defaults to false.
     */
    private boolean hasQuan;

    public OrdersItem() {
    }

    public OrdersItem(String id, String title, String date, String price, int state, String text, boolean hasQuan) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.price = price;
        this.state = state;
        this.text = text;
        this.hasQuan = hasQuan;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getHasQuan() {
        return hasQuan;
    }

    public void setHasQuan(boolean hasQuan) {
        this.hasQuan = hasQuan;
    }
}
