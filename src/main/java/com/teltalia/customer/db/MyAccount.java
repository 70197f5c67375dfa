/*
 * Holds one MY_ACCOUNT row: a Long id that MyAccountDao fills in from the row id after insert, and
 * six text fields, with messages and balance also stored as strings rather than numbers.
 */
package com.teltalia.customer.db;

/**
 * Entity mapped to table MY_ACCOUNT.
 */
public class MyAccount {

    /**
     * Stays null until the object is inserted or given an id by hand; on insert without one,
     * SQLite chooses the row id.
     */
    private Long id;
    private String image;
    private String nickname;
    private String desciption;
    private String phone;
    private String messages;
    private String balance;

    public MyAccount() {
    }

    /**
     * Argument order follows the table's column order, id at offset 0 through balance at offset 6,
     * which is the order in which MyAccountDao.readEntity passes cursor values.
     */
    public MyAccount(Long id, String image, String nickname, String desciption, String phone, String messages, String balance) {
        this.id = id;
        this.image = image;
        this.nickname = nickname;
        this.desciption = desciption;
        this.phone = phone;
        this.messages = messages;
        this.balance = balance;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
