/*
 * Holds the signed-in seller's logo, mobile, nickname and shop name, read by Gson from matching
 * keys.
 */
package com.dratavik.mcbcashier.bean;

/**
 * The signed-in seller from getUserInfo.
 */
public class UserBean {

    /**
     * Held as text and passed on as is; nothing here checks it.
     */
    private String logo;
    private String mobile;
    private String nickName;
    private String shopName;

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShopName() {
        return shopName;
    }
}
