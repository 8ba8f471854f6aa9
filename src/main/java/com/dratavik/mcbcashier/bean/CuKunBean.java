/*
 * Describes one goods item with every data field held as a String, including numbers such as
 * skuNum, skuWeight, discountPrice and goodsSpec, plus a boolean selected flag. Getters and
 * setters store and return values unchanged, so any numeric use needs parsing by whoever reads
 * them, and an empty or null string must be handled there.
 */
package com.dratavik.mcbcashier.bean;

public class CuKunBean {

    /**
     * Identifiers are text here, unlike GoodsBean, where id and goodsId are ints; moving values
     * between the two beans needs conversion.
     */
    private String id;
    private String goodsBatchId;
    private String goodsId;
    private String skuNum;
    private String skuWeight;
    private String title;
    private String headText;
    private String image;
    /**
     * packageType and discountPrice are Strings here, while GoodsBean keeps them as int and
     * double.
     */
    private String packageType;
    private String discountPrice;
    private String goodsSpecUnit;
    private String goodsSpec;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * selected is declared after the image accessors; field order has no effect, and it starts
     * false until setSelected is called.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsBatchId() {
        return goodsBatchId;
    }

    public void setGoodsBatchId(String goodsBatchId) {
        this.goodsBatchId = goodsBatchId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public String getSkuWeight() {
        return skuWeight;
    }

    public void setSkuWeight(String skuWeight) {
        this.skuWeight = skuWeight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadText() {
        return headText;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getGoodsSpecUnit() {
        return goodsSpecUnit;
    }

    public void setGoodsSpecUnit(String goodsSpecUnit) {
        this.goodsSpecUnit = goodsSpecUnit;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }
}
