/*
 * Holds a cargo owner's id, name, mobile, state and current batch number, filled by Gson from
 * matching keys. Only id and name have setters, so a local entry can be built with just those.
 */
package com.dratavik.mcbcashier.bean;

/**
 * A cargo owner (货主) from getCargoOwnerList / getCargoOwner.
 */
public class OwnerBean {

    /**
     * Text as sent by the server; this class does not check its format.
     */
    private String currentBatchNumber;
    private int id;
    private String mobile;
    private String name;
    /**
     * Kept as a string; its values are defined by the server, not here.
     */
    private String state;

    public String getCurrentBatchNumber() {
        return currentBatchNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }
}
