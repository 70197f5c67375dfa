/*
 * Plain holder for one HOTWORDS row, an Integer id and a text value, which HotwordsDao fills
 * through the two-argument constructor or the setters.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table HOTWORDS.
 */
public class Hotwords {

    private Integer id;
    private String hotwords;

    public Hotwords() {
    }

    public Hotwords(Integer id, String hotwords) {
        this.id = id;
        this.hotwords = hotwords;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHotwords() {
        return hotwords;
    }

    public void setHotwords(String hotwords) {
        this.hotwords = hotwords;
    }
}
