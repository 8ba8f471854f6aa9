/*
 * Holds one tab's cart: the ShopBean lines plus total count, price and weight. The totals come as
 * strings from the server and are not worked out from list here.
 */
package com.dratavik.mcbcashier.bean;

import java.util.List;

/**
 * The cart of one tab (getShopCarList): its lines and totals.
 */
public class ShopContentBean {

    /**
     * Null when the answer has no "list" key.
     */
    private List<ShopBean> list;
    private String totalNum;
    private String totalPrice;
    private String totalWeight;

    public List<ShopBean> getList() {
        return list;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalWeight() {
        return totalWeight;
    }
}
