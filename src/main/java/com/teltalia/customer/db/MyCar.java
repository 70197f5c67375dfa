/*
 * Holds one MY_CAR row: a Long id set from the row id on insert, plus five text fields, carid,
 * carname, pai, fadongji and chejia.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table MY_CAR.
 */
public class MyCar {

    private Long id;
    /**
     * Text field stored in CARID; it is separate from id, which is the table's row key.
     */
    private String carid;
    private String carname;
    private String pai;
    private String fadongji;
    private String chejia;

    public MyCar() {
    }

    /**
     * Parameter order matches the MY_CAR column order, id first and chejia last, which is the
     * order in which MyCarDao.readEntity passes cursor values.
     */
    public MyCar(Long id, String carid, String carname, String pai, String fadongji, String chejia) {
        this.id = id;
        this.carid = carid;
        this.carname = carname;
        this.pai = pai;
        this.fadongji = fadongji;
        this.chejia = chejia;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPai() {
        return pai;
    }

    public void setPai(String pai) {
        this.pai = pai;
    }

    public String getFadongji() {
        return fadongji;
    }

    public void setFadongji(String fadongji) {
        this.fadongji = fadongji;
    }

    public String getChejia() {
        return chejia;
    }

    public void setChejia(String chejia) {
        this.chejia = chejia;
    }
}
