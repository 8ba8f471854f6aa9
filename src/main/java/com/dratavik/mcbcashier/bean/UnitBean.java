/*
 * Holds one unit record as plain fields with a getter and setter each; nothing is checked or
 * converted, so every getter returns what was last set, or 0 or null if nothing was.
 */
package com.dratavik.mcbcashier.bean;

/**
 * Unlike OrderListBean, it does not implement Serializable.
 */
public class UnitBean {

    private int id;
    private int shopId;
    /**
     * A String here, but an int in the order goods lines.
     */
    private String packageType;
    private int unitType;
    private String fromTag;
    private String state;
    private int sysUnitId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getSysUnitId() {
        return sysUnitId;
    }

    public void setSysUnitId(int sysUnitId) {
        this.sysUnitId = sysUnitId;
    }
}
