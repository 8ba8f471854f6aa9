package com.dratavik.mcbcashier.bean;

/**
 * One basket size from the basket config (getConfigBasketList).
 */
public class BasketBean {

    private String basketName;
    private String tag;
    /**
     * Kept as the server's string. Parse it before doing arithmetic.
     */
    private String unitPrice;

    public String getBasketName() {
        return basketName;
    }

    public String getTag() {
        return tag;
    }

    public String getUnitPrice() {
        return unitPrice;
    }
}
