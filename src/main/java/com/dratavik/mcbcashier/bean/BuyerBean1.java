package com.dratavik.mcbcashier.bean;

/**
 * A buyer as returned by searchBuyer and as the entity of CreateOrderBean.
 */
public class BuyerBean1 {

    /**
     * Gson fills these by field name. They are read-only here.
     */
    private String headText;
    private String mobile;
    private String nickName;
    private String remark;
    /**
     * CacheUtils.addBuyer keys on this value to keep one cached entry per buyer.
     */
    private int userId;

    public String getHeadText() {
        return headText;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public int getUserId() {
        return userId;
    }
}
