/*
 * Groups an OrderListBean, a BuyerBean1 entity, an id string and an error text with two double
 * amounts and an integer list, each behind a plain getter and setter, with nothing derived here.
 */
package com.dratavik.mcbcashier.bean;

import java.util.List;

public class CreateOrderBean {

    private OrderListBean order;
    private String ids;
    private BuyerBean1 entity;
    private String errorDetails;

    /**
     * Unset doubles read 0.0, which cannot be told apart from a real zero amount.
     */
    private double zeroPrice;
    private double calcPrice;
    private List<Integer> zeroList;

    public OrderListBean getOrder() {
        return order;
    }

    public void setOrder(OrderListBean order) {
        this.order = order;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public BuyerBean1 getEntity() {
        return entity;
    }

    public void setEntity(BuyerBean1 entity) {
        this.entity = entity;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public double getZeroPrice() {
        return zeroPrice;
    }

    public void setZeroPrice(double zeroPrice) {
        this.zeroPrice = zeroPrice;
    }

    public double getCalcPrice() {
        return calcPrice;
    }

    public void setCalcPrice(double calcPrice) {
        this.calcPrice = calcPrice;
    }

    /**
     * The getter hands back the stored list itself, so changes made through it show in this bean.
     */
    public List<Integer> getZeroList() {
        return zeroList;
    }

    public void setZeroList(List<Integer> zeroList) {
        this.zeroList = zeroList;
    }
}
