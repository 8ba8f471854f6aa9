package com.dratavik.mcbcashier.entity;

/**
 * A pay class (expense/cost category) from getPayClsList.
 */
public class PayCls {

    /**
     * Only Gson sets these. id is 0 when absent.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
