/*
 * Read-only order holder: state is an int compared against the values named above, quan is a
 * boolean flag and price is text, not a number. Unfilled fields keep Java defaults, so a missing
 * state reads as 0 and looks like an order not yet used.
 */
package com.yx.ikantu.net.bean.base;

/** An order of the user; state 0 and 1 are not used yet, 10 is used. */
public class MyOrderItem {
    private String id;
    private String date;
    private boolean quan;
    private String price;
    private int state;
    private String text;
    private String title;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public boolean isQuan() {
        return quan;
    }

    public String getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
