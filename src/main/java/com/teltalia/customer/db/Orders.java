/*
 * Holds one ORDERS row: a single nullable Long id, which OrdersDao fills in after an insert.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table ORDERS.
 */
public class Orders {

    private Long id;

    public Orders() {
    }

    public Orders(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
