/*
 * Carries the buyer-centre answer: three summary values for the whole list and the buyer rows in
 * list. The summary values and the row columns are kept as the strings the server sends, so
 * nothing here adds them up or parses them. Gson fills each field from the JSON key of the same
 * name.
 */
package com.dratavik.mcbcashier.bean;

import java.util.List;

/**
 * The buyer list of the buyer centre (getBuyerList) with its arrears summary.
 */
public class BuyerEntity {

    /**
     * These totals are shown as received; they are not worked out from list, so they may cover
     * rows that are not loaded.
     */
    private String orderCount;
    private String totalArrearsMoney;
    private String totalBasketCount;
    /**
     * Null when the answer has no "list" key, because Gson leaves missing fields unset; callers
     * should check before iterating.
     */
    private List<ChildEntity> list;

    public String getOrderCount() {
        return orderCount;
    }

    public String getTotalArrearsMoney() {
        return totalArrearsMoney;
    }

    public String getTotalBasketCount() {
        return totalBasketCount;
    }

    public List<ChildEntity> getList() {
        return list;
    }

    /**
     * One buyer row. arrearsMoney, arrearsTime (days owed) and arrearsCount (baskets owed) are the
     * columns the list sorts by.
     */
    public static class ChildEntity {

        /**
         * An int, so it is 0 when the row carries no userId.
         */
        private int userId;
        private String nickName;
        private String mobile;
        private String remark;
        private String state;
        /**
         * Kept as text; any sort by money, days or basket count must parse these first, or "10"
         * sorts before "9".
         */
        private String arrearsMoney;
        private String arrearsTime;
        private String arrearsCount;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRemark() {
            return remark;
        }

        public String getState() {
            return state;
        }

        public String getArrearsMoney() {
            return arrearsMoney;
        }

        public String getArrearsTime() {
            return arrearsTime;
        }

        public String getArrearsCount() {
            return arrearsCount;
        }
    }
}
