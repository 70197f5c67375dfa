/*
 * Plain row object for the cities table, filled and read by CitysDao; every field may be null.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table CITYS.
 */
public class Citys {

    /**
     * Null before insert; the DAO stores the generated row id here afterwards.
     */
    private Long id;
    private String city_name;
    private String city_code;

    public Citys() {
    }

    /**
     * Full constructor in column order, used by the DAO when it reads rows.
     */
    public Citys(Long id, String city_name, String city_code) {
        this.id = id;
        this.city_name = city_name;
        this.city_code = city_code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}
