/*
 * Mutable violation holder of act, area, code and date strings and the fen, handled and money
 * ints, each with a getter and a setter. The ints default to 0 when never set, so a money of 0
 * cannot be told apart from a missing one. handled is an int, not a boolean, and this class
 * defines none of its values.
 */
package com.yx.ikantu.net.bean.base;

/** A traffic violation record. */
public class WeizhangItem {
    private String act;
    private String area;
    private String code;
    private String date;
    private int fen;
    private int handled;
    private int money;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFen() {
        return fen;
    }

    public void setFen(int fen) {
        this.fen = fen;
    }

    public int getHandled() {
        return handled;
    }

    public void setHandled(int handled) {
        this.handled = handled;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
