/*
 * Holds one WEIZHANG row with getters and setters: a nullable Long id, five text fields for
 * province and city values, and two int fields, city_chejia and city_fadongji. WeizhangDao reads
 * and writes the fields in constructor-argument order. The id may be left null, in which case the
 * database assigns it on insert and WeizhangDao writes it back. The two int fields are primitives,
 * so they default to 0 and are never null.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table WEIZHANG.
 */
public class Weizhang {

    /**
     * Null until it is set, or until an insert fills it in from the row id.
     */
    private Long id;
    private String province_name;
    private String province_id;
    private String city_id;
    private String city_name;
    private String city_abbr;
    /**
     * Primitive, so it always has a value, matching its NOT NULL column; city_fadongji below
     * follows the same rule.
     */
    private int city_chejia;
    private int city_fadongji;

    public Weizhang() {
    }

    public Weizhang(Long id, String province_name, String province_id, String city_id, String city_name, String city_abbr, int city_chejia, int city_fadongji) {
        this.id = id;
        this.province_name = province_name;
        this.province_id = province_id;
        this.city_id = city_id;
        this.city_name = city_name;
        this.city_abbr = city_abbr;
        this.city_chejia = city_chejia;
        this.city_fadongji = city_fadongji;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_abbr() {
        return city_abbr;
    }

    public void setCity_abbr(String city_abbr) {
        this.city_abbr = city_abbr;
    }

    public int getCity_chejia() {
        return city_chejia;
    }

    public void setCity_chejia(int city_chejia) {
        this.city_chejia = city_chejia;
    }

    public int getCity_fadongji() {
        return city_fadongji;
    }

    public void setCity_fadongji(int city_fadongji) {
        this.city_fadongji = city_fadongji;
    }
}
