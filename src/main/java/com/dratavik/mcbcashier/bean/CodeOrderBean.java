package com.dratavik.mcbcashier.bean;

import java.util.List;

/**
 * One buyer's pending code orders (getCodeOrderList / getSetPriceList). id is the buyer's userId.
 */
public class CodeOrderBean {

    /**
     * Holds the buyer's userId, not an order id.
     */
    private int id;
    private String nickName;
    private List<OrderListBean> orderList;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Replaces the reference. The given list is stored as is.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }
}
