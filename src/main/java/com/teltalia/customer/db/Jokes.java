/*
 * Holds only the Long row id of a JOKES row, which JokesDao sets after an insert.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table JOKES.
 */
public class Jokes {

    private Long id;

    public Jokes() {
    }

    public Jokes(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
