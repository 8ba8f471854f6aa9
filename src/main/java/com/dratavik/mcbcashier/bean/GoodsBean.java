/*
 * Holds one goods entry, combining descriptive data, sale figures, batch and owner details, basket
 * pricing and an added quantity and weight. Every private field has a plain getter and setter that
 * store and return values unchanged, while skuZero and sortWeight are public fields used directly.
 * Types are mixed: ids and several codes are ints, spec, prices and added amounts are doubles, and
 * sale and stock figures are Strings that need parsing before arithmetic. Implementing Cloneable
 * lets Object.clone copy it field by field instead of throwing; since every field is a primitive
 * or a String, such a copy shares no mutable state.
 */
package com.dratavik.mcbcashier.bean;

public class GoodsBean implements Cloneable {

    /**
     * Two ids coexist: id and goodsId are separate ints, and nothing here keeps them equal; unset
     * ints read 0.
     */
    private int id;
    private int shopId;
    private String title;
    private String headText;
    private String image;
    /**
     * packageType, state, isDelete, skuSetting, stockWarning, isOnSale and canDelete are plain
     * ints; this class gives their values no meaning and does no range check.
     */
    private int packageType;
    private int goodsClsId;
    private String clsName;
    private int state;
    private int isDelete;
    private int skuSetting;
    private int stockWarning;
    private String goodsSpecUnit;
    /**
     * goodsSpec and discountPrice are doubles, so sums built from them carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double goodsSpec;
    private String unit;
    private double discountPrice;
    /**
     * buyPrice, saleNum, saleWeight, saleMoney, skuNum, skuWeight and mortgageBasket are Strings
     * that start null; Double.parseDouble on an empty or non-numeric value throws
     * NumberFormatException.
     */
    private String buyPrice;
    private String saleNum;
    private String saleWeight;
    private String saleMoney;
    private String skuNum;
    private String skuWeight;
    private String goodsInBatchState;
    private int goodsId;
    private String cargoOwnerName;
    private String batchNum;
    private String mortgageBasket;
    private int canDelete;
    /**
     * selected is private, starts false and changes only through setSelected.
     */
    private boolean selected;
    /**
     * addNum and addWeight start at 0.0 and are set only through their setters; the class never
     * adds them to any other field.
     */
    private double addNum;
    private double addWeight;

    private double wid;

    public int getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(int isOnSale) {
        this.isOnSale = isOnSale;
    }

    /**
     * isOnSale is declared after its accessors; Java field order has no effect on them, and the
     * value starts at 0.
     */
    private int isOnSale;

    public double getWid() {
        return wid;
    }

    public void setWid(double wid) {
        this.wid = wid;
    }

    /**
     * basketName and basketUnitPrice pair a text label with a double price; no code here links
     * them to mortgageBasket.
     */
    private String basketName;
    private double basketUnitPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getGoodsClsId() {
        return goodsClsId;
    }

    public void setGoodsClsId(int goodsClsId) {
        this.goodsClsId = goodsClsId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getSkuSetting() {
        return skuSetting;
    }

    public void setSkuSetting(int skuSetting) {
        this.skuSetting = skuSetting;
    }

    public int getStockWarning() {
        return stockWarning;
    }

    public void setStockWarning(int stockWarning) {
        this.stockWarning = stockWarning;
    }

    public String getGoodsSpecUnit() {
        return goodsSpecUnit;
    }

    public void setGoodsSpecUnit(String goodsSpecUnit) {
        this.goodsSpecUnit = goodsSpecUnit;
    }

    public double getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(double goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    /**
     * skuZero is public and starts false, so it is read and set directly without any accessor.
     */
    public boolean skuZero =false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getAddNum() {
        return addNum;
    }

    public void setAddNum(double addNum) {
        this.addNum = addNum;
    }

    public double getAddWeight() {
        return addWeight;
    }

    public void setAddWeight(double addWeight) {
        this.addWeight = addWeight;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSaleWeight() {
        return saleWeight;
    }

    public void setSaleWeight(String saleWeight) {
        this.saleWeight = saleWeight;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }

    /**
     * sortWeight is a public double starting at 0.0 and is read and written directly; nothing in
     * this class fills it from skuWeight or saleWeight.
     */
    public double sortWeight;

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

    public String getGoodsInBatchState() {
        return goodsInBatchState;
    }

    public void setGoodsInBatchState(String goodsInBatchState) {
        this.goodsInBatchState = goodsInBatchState;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getCargoOwnerName() {
        return cargoOwnerName;
    }

    public void setCargoOwnerName(String cargoOwnerName) {
        this.cargoOwnerName = cargoOwnerName;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getMortgageBasket() {
        return mortgageBasket;
    }

    public void setMortgageBasket(String mortgageBasket) {
        this.mortgageBasket = mortgageBasket;
    }

    public String getBasketName() {
        return basketName;
    }

    public void setBasketName(String basketName) {
        this.basketName = basketName;
    }

    public double getBasketUnitPrice() {
        return basketUnitPrice;
    }

    public void setBasketUnitPrice(double basketUnitPrice) {
        this.basketUnitPrice = basketUnitPrice;
    }
}
