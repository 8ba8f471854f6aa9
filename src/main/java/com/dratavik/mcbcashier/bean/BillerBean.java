/*
 * Holds an invoicing user's id and display name; Gson fills the fields from JSON keys of the same
 * names, and the setters let a caller build or change one locally.
 */
package com.dratavik.mcbcashier.bean;

/**
 * An invoicing user (开单员) from getAllInvoicingUser.
 */
public class BillerBean {

    private int id;
    private String nickName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
