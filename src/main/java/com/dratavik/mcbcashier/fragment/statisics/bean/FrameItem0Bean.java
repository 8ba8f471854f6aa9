/*
 * Holds one set of daily statistics figures as a plain serializable bean with no logic. Each field
 * has a getter and setter that read or write it directly, and nothing is validated, parsed or
 * derived. Every field is a String, including counts, money amounts and times. Callers must parse
 * numbers themselves and handle null for any field never set. Only basketIncomeCount and
 * basketPayCount start at "0"; every other field starts as null.
 */
package com.dratavik.mcbcashier.fragment.statisics.bean;

import java.io.Serializable;

/**
 * 数据统计日报数据
 */
public class FrameItem0Bean implements Serializable {
    private String id;
    private String onDutyUserId;
    /**
     * discountsMoney, goodsMoney and overchargeMoney are independent strings with nothing tying
     * them together here, so any combined figure must be parsed and computed by the caller.
     */
    private String discountsMoney;
    private String goodsMoney;
    private String overchargeMoney;
    /**
     * Both timestamps are kept as raw strings with no enforced date format, so ordering or
     * comparing them needs parsing by the caller.
     */
    private String createTime;
    private String updateTime;
    /**
     * Counts are strings too, and an unset count reads as null, not zero; parsing code must treat
     * null separately, because Integer.parseInt(null) throws NumberFormatException.
     */
    private String arrearsCount;
    private String historyRepayCount;
    private String arrearsMoney;
    private String historyRepayMoney;
    private String ticketCount;
    private String ticketMoney;
    private String arrearsIncomeCount;
    private String arrearsIncomeMoney;
    /**
     * Defaults to "0", so a freshly built bean reports a zero count here, unlike
     * basketIncomeMoney, which reads null until set.
     */
    private String basketIncomeCount="0";
    private String basketIncomeMoney;
    /**
     * Has the same "0" default as basketIncomeCount; basketPayMoney has no default and reads null
     * until set.
     */
    private String basketPayCount="0";
    private String basketPayMoney;
    /**
     * The five amounts from cashMoney to otherMoney are stored separately and no field holds their
     * sum, so a combined figure must be added up by the caller after parsing each one.
     */
    private String cashMoney;
    private String aliMoney;
    private String weChatMoney;
    private String unionMoney;
    private String otherMoney;

    // '实际收入' nowRealIncome
    private String nowRealIncome;
    // '实际支出' nowRealPay
    private String nowRealPay;

    //'全单票数' allTicketCount
    private String allTicketCount;
    //'退款票数' allDeleteCount
    private String allDeleteCount;
    //'转单票数' allChangeCount
    private String allChangeCount;
    //'作废票数' allReturnCount
    private String allReturnCount;

    //上班时间
    private String  workTime;

    /**
     * Each getter returns the stored reference unchanged, so whatever string a setter last
     * received, null or empty included, comes back as is.
     */
    public String getOverchargeMoney() {
        return overchargeMoney;
    }

    public void setOverchargeMoney(String overchargeMoney) {
        this.overchargeMoney = overchargeMoney;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getDiscountsMoney() {
        return discountsMoney;
    }

    public void setDiscountsMoney(String discountsMoney) {
        this.discountsMoney = discountsMoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOnDutyUserId() {
        return onDutyUserId;
    }

    public void setOnDutyUserId(String onDutyUserId) {
        this.onDutyUserId = onDutyUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNowRealIncome() {
        return nowRealIncome;
    }

    public void setNowRealIncome(String nowRealIncome) {
        this.nowRealIncome = nowRealIncome;
    }

    public String getNowRealPay() {
        return nowRealPay;
    }

    public void setNowRealPay(String nowRealPay) {
        this.nowRealPay = nowRealPay;
    }

    public String getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(String ticketCount) {
        this.ticketCount = ticketCount;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public String getArrearsCount() {
        return arrearsCount;
    }

    public void setArrearsCount(String arrearsCount) {
        this.arrearsCount = arrearsCount;
    }

    public String getArrearsMoney() {
        return arrearsMoney;
    }

    public void setArrearsMoney(String arrearsMoney) {
        this.arrearsMoney = arrearsMoney;
    }

    public String getHistoryRepayCount() {
        return historyRepayCount;
    }

    public void setHistoryRepayCount(String historyRepayCount) {
        this.historyRepayCount = historyRepayCount;
    }

    public String getHistoryRepayMoney() {
        return historyRepayMoney;
    }

    public void setHistoryRepayMoney(String historyRepayMoney) {
        this.historyRepayMoney = historyRepayMoney;
    }

    public String getArrearsIncomeCount() {
        return arrearsIncomeCount;
    }

    public void setArrearsIncomeCount(String arrearsIncomeCount) {
        this.arrearsIncomeCount = arrearsIncomeCount;
    }

    public String getArrearsIncomeMoney() {
        return arrearsIncomeMoney;
    }

    public void setArrearsIncomeMoney(String arrearsIncomeMoney) {
        this.arrearsIncomeMoney = arrearsIncomeMoney;
    }

    public String getBasketIncomeCount() {
        return basketIncomeCount;
    }

    /**
     * Passing null replaces the "0" default, after which getBasketIncomeCount returns null like
     * the other unset fields.
     */
    public void setBasketIncomeCount(String basketIncomeCount) {
        this.basketIncomeCount = basketIncomeCount;
    }

    public String getBasketIncomeMoney() {
        return basketIncomeMoney;
    }

    public void setBasketIncomeMoney(String basketIncomeMoney) {
        this.basketIncomeMoney = basketIncomeMoney;
    }

    public String getBasketPayCount() {
        return basketPayCount;
    }

    /**
     * Passing null here also drops the "0" default.
     */
    public void setBasketPayCount(String basketPayCount) {
        this.basketPayCount = basketPayCount;
    }

    public String getBasketPayMoney() {
        return basketPayMoney;
    }

    public void setBasketPayMoney(String basketPayMoney) {
        this.basketPayMoney = basketPayMoney;
    }

    public String getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getAliMoney() {
        return aliMoney;
    }

    public void setAliMoney(String aliMoney) {
        this.aliMoney = aliMoney;
    }

    public String getWeChatMoney() {
        return weChatMoney;
    }

    public void setWeChatMoney(String weChatMoney) {
        this.weChatMoney = weChatMoney;
    }

    public String getUnionMoney() {
        return unionMoney;
    }

    public void setUnionMoney(String unionMoney) {
        this.unionMoney = unionMoney;
    }

    public String getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(String otherMoney) {
        this.otherMoney = otherMoney;
    }

    public String getAllTicketCount() {
        return allTicketCount;
    }

    public void setAllTicketCount(String allTicketCount) {
        this.allTicketCount = allTicketCount;
    }

    public String getAllDeleteCount() {
        return allDeleteCount;
    }

    public void setAllDeleteCount(String allDeleteCount) {
        this.allDeleteCount = allDeleteCount;
    }

    public String getAllChangeCount() {
        return allChangeCount;
    }

    public void setAllChangeCount(String allChangeCount) {
        this.allChangeCount = allChangeCount;
    }

    public String getAllReturnCount() {
        return allReturnCount;
    }

    public void setAllReturnCount(String allReturnCount) {
        this.allReturnCount = allReturnCount;
    }

    /**
     * Returns the stored text exactly as set; no time format is imposed.
     */
    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
