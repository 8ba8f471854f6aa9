/*
 * Holds one order as plain data: ids, money amounts, state codes and times, a list of
 * GoodsListBean goods lines, and a list of RecordList entries that each carry their own DetailList
 * lines. No method computes or validates anything, so every getter returns exactly what its setter
 * last stored, or the field's default if nothing was set. Lists and the map are kept by reference,
 * so a caller that changes a list after passing it in also changes the order. The outer class and
 * all three nested classes implement Serializable, so a whole order tree can be serialized
 * together.
 */
package com.dratavik.mcbcashier.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Defaults matter here: int, long and double fields start at 0, select starts false, and reference
 * fields start null, except deliveryName and deliveryPhone.
 */
public class OrderListBean implements Serializable {

    /**
     * Ids are plain ints that default to 0, so the class cannot tell an unset id from an id of 0.
     */
    private int id;
    private int userId;
    private int shopId;
    private int deliveryUserId;
    /**
     * Starts as the empty string rather than null, so getDeliveryName needs no null check unless
     * someone calls setDeliveryName(null).
     */
    private String deliveryName="";
    /**
     * Same empty-string default as deliveryName, for the same reason.
     */
    private String deliveryPhone="";
    /**
     * Numeric state code with no meaning fixed in this class; any int is accepted and 0 is
     * returned until a value is set.
     */
    private int sendState;
    /**
     * ticketNumber and codeNumber are Strings, not numbers, so leading zeros or letters are kept
     * as given.
     */
    private String ticketNumber;
    private String codeNumber;
    /**
     * The price fields are independent doubles: no method derives one from another, so a total
     * such as receivablePrice stays consistent with the others only if whoever sets them keeps it
     * so.
     */
    private double goodsPrice;
    private double allPrice;
    private double calcPrice;
    private double zeroPrice;
    private double basketInPrice;
    private double basketOutPrice;
    private double discountPrice;
    private double receivablePrice;
    private double totalPrice;
    private double actualPrice;
    private double arrearsPrice;
    /**
     * A free-form String; nothing here checks it against a fixed set of values.
     */
    private String payWay;
    /**
     * Times are Strings stored as received, with no parsing; createTime, orderCreateTime and
     * payTime are three separate fields and nothing here relates them.
     */
    private String createTime;
    /**
     * Like sendState, an int code with no values defined in this class.
     */
    private int orderState;
    private int onDutyId;
    /**
     * An int here, while GoodsListBean and DetailList keep a field of the same name as a double,
     * so copying between them needs a conversion.
     */
    private int needSetPrice;
    private int isDelete;
    private String orderType;
    private String remark;
    private int invoicingUserId;
    private String invoicingUserNickName;
    /**
     * Null until setGoodsList is called; the setter keeps the caller's list object, not a copy.
     */
    private List<GoodsListBean> goodsList;
    private int printCount;
    private String buyerCarNum;
    /**
     * Kept as a String, unlike the double arrearsPrice, so any arithmetic on it needs parsing
     * first, and a non-numeric value is stored without complaint.
     */
    private String buyerArrearsMoney;
    private String buyerMobile;
    /**
     * Exposed through isSelect and setSelect, so bean-style tools see a boolean property named
     * select.
     */
    private boolean select;
    private String buyerNickName;
    private String orderCreateTime;
    private int cashierUserId;
    private String cashierNickName;
    private String workState;
    /**
     * Maps String keys to Object values; the class fixes no keys or value types, so a reader must
     * cast each value it fetches and handle a missing key returning null.
     */
    private Map<String,Object> basketInRecord;
    /**
     * A long, unlike the int ids; 0 until set.
     */
    private long tempIndex;
    /**
     * Each RecordList is an inner-class instance tied to the OrderListBean it was created from,
     * and nothing here checks that it is this order.
     */
    private List<RecordList> recordList;
    /**
     * Stored separately from actualPrice; neither setter updates the other.
     */
    private double nowActualPrice;
    /**
     * isEditOrder and isRecordArrears are int flags rather than booleans, with no values fixed
     * here.
     */
    private int isEditOrder;
    private int isRecordArrears;
    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getIsRecordArrears() {
        return isRecordArrears;
    }

    public void setIsRecordArrears(int isRecordArrears) {
        this.isRecordArrears = isRecordArrears;
    }

    public int getIsEditOrder() {
        return isEditOrder;
    }

    public void setIsEditOrder(int isEditOrder) {
        this.isEditOrder = isEditOrder;
    }

    public double getNowActualPrice() {
        return nowActualPrice;
    }

    public void setNowActualPrice(double nowActualPrice) {
        this.nowActualPrice = nowActualPrice;
    }

    public String getBuyerCarNum() {
        return buyerCarNum;
    }

    public void setBuyerCarNum(String buyerCarNum) {
        this.buyerCarNum = buyerCarNum;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getBuyerArrearsMoney() {
        return buyerArrearsMoney;
    }

    public void setBuyerArrearsMoney(String buyerArrearsMoney) {
        this.buyerArrearsMoney = buyerArrearsMoney;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    /**
     * Returns the empty string, not null, until setDeliveryName is given something else.
     */
    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    /**
     * Returns false until setSelect(true) is called.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getBuyerNickName() {
        return buyerNickName;
    }

    public void setBuyerNickName(String buyerNickName) {
        this.buyerNickName = buyerNickName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getCashierUserId() {
        return cashierUserId;
    }

    public void setCashierUserId(int cashierUserId) {
        this.cashierUserId = cashierUserId;
    }

    public String getCashierNickName() {
        return cashierNickName;
    }

    public void setCashierNickName(String cashierNickName) {
        this.cashierNickName = cashierNickName;
    }

    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this order's data.
     */
    public Map<String, Object> getBasketInRecord() {
        return basketInRecord;
    }

    /**
     * Accepts null, after which getBasketInRecord returns null again.
     */
    public void setBasketInRecord(Map<String, Object> basketInRecord) {
        this.basketInRecord = basketInRecord;
    }

    public long getTempIndex() {
        return tempIndex;
    }

    public void setTempIndex(long tempIndex) {
        this.tempIndex = tempIndex;
    }

    /**
     * Returns the stored list itself; null if setRecordList was never called.
     */
    public List<RecordList> getRecordList() {
        return recordList;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it are seen through
     * getRecordList.
     */
    public void setRecordList(List<RecordList> recordList) {
        this.recordList = recordList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getDeliveryUserId() {
        return deliveryUserId;
    }

    public void setDeliveryUserId(int deliveryUserId) {
        this.deliveryUserId = deliveryUserId;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getCodeNumber() {
        return codeNumber;
    }

    public void setCodeNumber(String codeNumber) {
        this.codeNumber = codeNumber;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public double getCalcPrice() {
        return calcPrice;
    }

    public void setCalcPrice(double calcPrice) {
        this.calcPrice = calcPrice;
    }

    public double getZeroPrice() {
        return zeroPrice;
    }

    public void setZeroPrice(double zeroPrice) {
        this.zeroPrice = zeroPrice;
    }

    public double getBasketInPrice() {
        return basketInPrice;
    }

    public void setBasketInPrice(double basketInPrice) {
        this.basketInPrice = basketInPrice;
    }

    public double getBasketOutPrice() {
        return basketOutPrice;
    }

    public void setBasketOutPrice(double basketOutPrice) {
        this.basketOutPrice = basketOutPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(double receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getArrearsPrice() {
        return arrearsPrice;
    }

    public void setArrearsPrice(double arrearsPrice) {
        this.arrearsPrice = arrearsPrice;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOnDutyId() {
        return onDutyId;
    }

    public void setOnDutyId(int onDutyId) {
        this.onDutyId = onDutyId;
    }

    public int getNeedSetPrice() {
        return needSetPrice;
    }

    public void setNeedSetPrice(int needSetPrice) {
        this.needSetPrice = needSetPrice;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getInvoicingUserId() {
        return invoicingUserId;
    }

    public void setInvoicingUserId(int invoicingUserId) {
        this.invoicingUserId = invoicingUserId;
    }

    /**
     * Returns the stored list itself; null if setGoodsList was never called.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the given list by reference and accepts null.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getInvoicingUserNickName() {
        return invoicingUserNickName;
    }

    public void setInvoicingUserNickName(String invoicingUserNickName) {
        this.invoicingUserNickName = invoicingUserNickName;
    }

    /**
     * One goods line of an order. It is a static nested class, so it can be created without an
     * OrderListBean instance. It implements Serializable so an order with lines can be serialized.
     */
    public static class GoodsListBean implements Serializable {

        /**
         * Like the outer class, every field is a default-initialized primitive or a null reference
         * until its setter runs.
         */
        private int id;
        private int orderId;
        private int goodsId;
        private int goodsInBatchId;
        /**
         * num is an int count and weight a double, and both are kept side by side.
         */
        private int num;
        private double weight;
        private double unitPrice;
        /**
         * Nothing ties totalPrice to unitPrice times num or weight; each amount must be set
         * explicitly.
         */
        private double totalPrice;
        private int type;
        /**
         * A double here, though the outer order's needSetPrice is an int.
         */
        private double needSetPrice;
        private int basketNum;
        private double basketPrice;
        private double goodsPrice;
        /**
         * mortgageBasket is a String, not a number or boolean flag.
         */
        private String mortgageBasket;
        private String title;
        private String batchNum;
        private String cargoOwnerName;
        private String goodsSpecUnit;
        /**
         * basketName exists only in this class; DetailList has goodsSpec in its place.
         */
        private String basketName;
        /**
         * An int here, while UnitBean keeps a packageType field as a String.
         */
        private int packageType;

        public String getBasketName() {
            return basketName;
        }

        public void setBasketName(String basketName) {
            this.basketName = basketName;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public String getGoodsSpecUnit() {
            return goodsSpecUnit;
        }

        public void setGoodsSpecUnit(String goodsSpecUnit) {
            this.goodsSpecUnit = goodsSpecUnit;
        }

        public String getCargoOwnerName() {
            return cargoOwnerName;
        }

        public void setCargoOwnerName(String cargoOwnerName) {
            this.cargoOwnerName = cargoOwnerName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsInBatchId() {
            return goodsInBatchId;
        }

        public void setGoodsInBatchId(int goodsInBatchId) {
            this.goodsInBatchId = goodsInBatchId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getNeedSetPrice() {
            return needSetPrice;
        }

        public void setNeedSetPrice(double needSetPrice) {
            this.needSetPrice = needSetPrice;
        }

        public int getBasketNum() {
            return basketNum;
        }

        public void setBasketNum(int basketNum) {
            this.basketNum = basketNum;
        }

        public double getBasketPrice() {
            return basketPrice;
        }

        public void setBasketPrice(double basketPrice) {
            this.basketPrice = basketPrice;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getMortgageBasket() {
            return mortgageBasket;
        }

        public void setMortgageBasket(String mortgageBasket) {
            this.mortgageBasket = mortgageBasket;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }
    }

    /**
     * A non-static inner class: creating one needs an existing OrderListBean, as in order.new
     * RecordList(), and each instance keeps a hidden reference to that order. Serializing a
     * RecordList therefore also writes its enclosing order, which works only because OrderListBean
     * is Serializable too.
     */
    public class RecordList implements Serializable {
        /**
         * Every id and amount in this class is a String, unlike the int and double fields of the
         * outer class, so values must be parsed before arithmetic and null means unset.
         */
        private String id;
        private String orderId;
        private String createTime;
        private String buyerPhone;
        private String buyerName;
        /**
         * beforeOrderId and childId are Strings stored as given; nothing here resolves them to
         * other records.
         */
        private String beforeOrderId;
        private String childId;
        private String orderCreateTime;
        private String payWay;

        /**
         * Reads arrearsPrice, which is declared further down the class; Java lets a field be used
         * by methods that come before its declaration.
         */
        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public void setArrearsPrice(String arrearsPrice) {
            this.arrearsPrice = arrearsPrice;
        }

        /**
         * Reads actualPrice, also declared below.
         */
        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        /**
         * The rest of this class's fields are declared between methods rather than at the top;
         * declaration order has no effect on how they behave.
         */
        private String arrearsPrice;
        private String actualPrice;
        /**
         * nowReceivablePrice and nowArrearsPrice are kept apart from receivablePrice and
         * arrearsPrice, and no setter updates another.
         */
        private String nowReceivablePrice;
        private String nowArrearsPrice;
        private String operateName;


        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getNowReceivablePrice() {
            return nowReceivablePrice;
        }

        public void setNowReceivablePrice(String nowReceivablePrice) {
            this.nowReceivablePrice = nowReceivablePrice;
        }

        public String getNowArrearsPrice() {
            return nowArrearsPrice;
        }

        public void setNowArrearsPrice(String nowArrearsPrice) {
            this.nowArrearsPrice = nowArrearsPrice;
        }

        public String getOperateName() {
            return operateName;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }

        /**
         * remark and receivablePrice also default to null until set.
         */
        private String remark;
        private String receivablePrice;

        /**
         * The field is named isExpan, so this accessor pair maps to a bean property called expan
         * rather than isExpan.
         */
        public boolean isExpan() {
            return isExpan;
        }

        /**
         * Assigns without this. because the parameter is named expan and does not shadow the field
         * isExpan.
         */
        public void setExpan(boolean expan) {
            isExpan = expan;
        }

        /**
         * Starts false, so every new record reports isExpan() as false until setExpan(true).
         */
        private boolean isExpan;

        public String getReceivablePrice() {
            return receivablePrice;
        }

        public void setReceivablePrice(String receivablePrice) {
            this.receivablePrice = receivablePrice;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getChildId() {
            return childId;
        }

        public void setChildId(String childId) {
            this.childId = childId;
        }

        public String getBeforeOrderId() {
            return beforeOrderId;
        }

        public void setBeforeOrderId(String beforeOrderId) {
            this.beforeOrderId = beforeOrderId;
        }

        /**
         * Returns the stored list itself; null if setDetailList was never called.
         */
        public List<DetailList> getDetailList() {
            return detailList;
        }

        /**
         * Stores the given list by reference, not a copy.
         */
        public void setDetailList(List<DetailList> detailList) {
            this.detailList = detailList;
        }

        private List<DetailList> detailList;
        /**
         * Inner class of RecordList, so a DetailList can only be created through a RecordList, as
         * in record.new DetailList(), and holds a hidden reference to that record and, through it,
         * to the order.
         */
        public class DetailList implements Serializable {
            /**
             * Same fields as GoodsListBean, except that basketName is absent and goodsSpec is
             * added next to goodsSpecUnit.
             */
            private int id;
            private int orderId;
            private int goodsId;
            private int goodsInBatchId;
            private int num;
            private double weight;
            private double unitPrice;
            private double totalPrice;
            private int type;
            /**
             * A double, matching GoodsListBean rather than the outer order's int needSetPrice.
             */
            private double needSetPrice;
            private int basketNum;
            private double basketPrice;
            private double goodsPrice;
            private String mortgageBasket;
            private String title;
            private String batchNum;
            private String cargoOwnerName;
            /**
             * An int, matching GoodsListBean.
             */
            private int packageType;
            private String goodsSpecUnit;
            /**
             * goodsSpec is the one field found only in this class.
             */
            private String goodsSpec;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getGoodsInBatchId() {
                return goodsInBatchId;
            }

            public void setGoodsInBatchId(int goodsInBatchId) {
                this.goodsInBatchId = goodsInBatchId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public int getBasketNum() {
                return basketNum;
            }

            public void setBasketNum(int basketNum) {
                this.basketNum = basketNum;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getNeedSetPrice() {
                return needSetPrice;
            }

            public void setNeedSetPrice(double needSetPrice) {
                this.needSetPrice = needSetPrice;
            }

            public double getBasketPrice() {
                return basketPrice;
            }

            public void setBasketPrice(double basketPrice) {
                this.basketPrice = basketPrice;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getMortgageBasket() {
                return mortgageBasket;
            }

            public void setMortgageBasket(String mortgageBasket) {
                this.mortgageBasket = mortgageBasket;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBatchNum() {
                return batchNum;
            }

            public void setBatchNum(String batchNum) {
                this.batchNum = batchNum;
            }

            public String getCargoOwnerName() {
                return cargoOwnerName;
            }

            public void setCargoOwnerName(String cargoOwnerName) {
                this.cargoOwnerName = cargoOwnerName;
            }

            public int getPackageType() {
                return packageType;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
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
    }
}
