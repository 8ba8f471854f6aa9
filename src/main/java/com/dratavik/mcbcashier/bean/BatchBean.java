/*
 * Carries one batch record: identifiers, owner, place, type, state, rate and creation time, each
 * exposed through a matching getter and setter. It implements Serializable, so an instance can be
 * written and read with Java object serialization, for example as a Bundle extra. Every field is a
 * String or an int, so the whole object serializes.
 */
package com.dratavik.mcbcashier.bean;

import java.io.Serializable;

public class BatchBean implements Serializable {

    /**
     * The rate and creation time stay strings; nothing here parses or formats them.
     */
    private String saleRate;
    /**
     * The int fields read 0 when never set, while the String fields read null.
     */
    private int cargoOwnerId;
    private String batchNum;
    private String carNum;
    private String cargoOwnerName;
    private String inPlace;
    private String salesType;
    private int id;
    private String state;
    private String createTime;


    public String getSaleRate() {
        return saleRate;
    }

    public void setSaleRate(String saleRate) {
        this.saleRate = saleRate;
    }

    public int getCargoOwnerId() {
        return cargoOwnerId;
    }

    public void setCargoOwnerId(int cargoOwnerId) {
        this.cargoOwnerId = cargoOwnerId;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCargoOwnerName() {
        return cargoOwnerName;
    }

    public void setCargoOwnerName(String cargoOwnerName) {
        this.cargoOwnerName = cargoOwnerName;
    }

    public String getInPlace() {
        return inPlace;
    }

    public void setInPlace(String inPlace) {
        this.inPlace = inPlace;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
