package com.dratavik.mcbcashier.bean;

/**
 * A cart tab (shop-car tab) with its buyer, also used as the buyer of a checkout.
 */
public class BuyerBean {

    /**
     * id is the cart tab's id and userId is the buyer's. The two are not interchangeable.
     */
    private int id;
    private String name;
    private int orderId;
    private String remark;
    private int userId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only name, remark and userId have setters. id and orderId come only from the server.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
