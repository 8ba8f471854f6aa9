/*
 * Holds a delivery worker's id and name, filled by Gson from matching keys.
 */
package com.dratavik.mcbcashier.bean;

/**
 * A delivery worker from getDeliveryUserList.
 */
public class DeliveryWorkerBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
