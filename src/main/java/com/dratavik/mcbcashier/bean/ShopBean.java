/*
 * Holds one cart line as Gson reads it: goods, batch and owner, quantities, basket data and
 * prices. Most values stay as strings, but basketUnitPrice and goodsSpec are doubles, so a
 * non-numeric value for either makes Gson fail the whole parse.
 */
package com.dratavik.mcbcashier.bean;

/**
 * One cart line from getShopCarList.
 */
public class ShopBean {

    private String basketNum;
    /**
     * A double, unlike the string prices; a missing key leaves it 0.0.
     */
    private double basketUnitPrice;
    private String batchNum;
    private String cargoOwnerName;
    private int goodsId;
    private int goodsInBatchId;
    /**
     * Prices, num and weight are kept as text; parse them before doing sums.
     */
    private String goodsPrice;
    private double goodsSpec;
    private int id;
    private String mortgageBasket;
    private String num;
    /**
     * Int codes set by the server, 0 when absent; this class gives them no meaning.
     */
    private int packageType;
    private String title;
    private int type;
    private String unitPrice;
    private String weight;

    public String getBasketNum() {
        return basketNum;
    }

    public double getBasketUnitPrice() {
        return basketUnitPrice;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getCargoOwnerName() {
        return cargoOwnerName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsInBatchId() {
        return goodsInBatchId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public double getGoodsSpec() {
        return goodsSpec;
    }

    public int getId() {
        return id;
    }

    public String getMortgageBasket() {
        return mortgageBasket;
    }

    public String getNum() {
        return num;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getWeight() {
        return weight;
    }
}
