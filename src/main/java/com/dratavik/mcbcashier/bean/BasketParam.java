/*
 * Holds count and price pairs for big, medium and small baskets as plain strings. Each field has
 * one getter and setter, with no checks or arithmetic. Every field starts null and stays null
 * until its setter runs, so readers must handle null.
 */
package com.dratavik.mcbcashier.bean;

public class BasketParam {

    /**
     * Counts and prices are text, not numbers, so any sum or product needs parsing first; an empty
     * or non-numeric string would make such a parse fail.
     */
    private String bigBasketCount;
    private String bigBasketPrice;
    private String mediumBasketCount;
    private String mediumBasketPrice;
    private String smallBasketCount;
    private String smallBasketPrice;

    public String getBigBasketCount() {
        return bigBasketCount;
    }

    public void setBigBasketCount(String bigBasketCount) {
        this.bigBasketCount = bigBasketCount;
    }

    public String getBigBasketPrice() {
        return bigBasketPrice;
    }

    public void setBigBasketPrice(String bigBasketPrice) {
        this.bigBasketPrice = bigBasketPrice;
    }

    public String getMediumBasketCount() {
        return mediumBasketCount;
    }

    public void setMediumBasketCount(String mediumBasketCount) {
        this.mediumBasketCount = mediumBasketCount;
    }

    public String getMediumBasketPrice() {
        return mediumBasketPrice;
    }

    public void setMediumBasketPrice(String mediumBasketPrice) {
        this.mediumBasketPrice = mediumBasketPrice;
    }

    public String getSmallBasketCount() {
        return smallBasketCount;
    }

    public void setSmallBasketCount(String smallBasketCount) {
        this.smallBasketCount = smallBasketCount;
    }

    public String getSmallBasketPrice() {
        return smallBasketPrice;
    }

    public void setSmallBasketPrice(String smallBasketPrice) {
        this.smallBasketPrice = smallBasketPrice;
    }
}
