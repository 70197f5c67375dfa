/*
 * Plain row object for the categories table, written and read by CategoriesDao through its
 * getters, setters and full constructor.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table CATEGORIES.
 */
public class Categories {

    /**
     * Null until the row is inserted; the DAO then sets it to the generated row id.
     */
    private Long id;
    private Integer category_id;
    /**
     * Primitive, so it defaults to false and can never be null.
     */
    private boolean is_enable;

    public Categories() {
    }

    public Categories(Long id, Integer category_id, boolean is_enable) {
        this.id = id;
        this.category_id = category_id;
        this.is_enable = is_enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public boolean getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }
}
