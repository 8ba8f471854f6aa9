/*
 * Carries one page of orders plus an unsent count, as Gson reads them from getOrderList. Each
 * ChildEntity is one order, with its buyer, its biller, the amounts owed and repaid, two state
 * codes and its goods lines in GoodsListDTO. Amounts, quantities and times stay as the strings the
 * server sends; nothing here parses or totals them.
 */
package com.dratavik.mcbcashier.bean;

import java.util.List;

/**
 * A page of orders from getOrderList, with the count of orders not yet delivered.
 */
public class OrderEntity {

    /**
     * An int, so 0 when the key is missing.
     */
    private int unSendCount;
    /**
     * Null, not empty, when the answer has no "list" key.
     */
    private List<ChildEntity> list;

    public int getUnSendCount() {
        return unSendCount;
    }

    public List<ChildEntity> getList() {
        return list;
    }

    /**
     * One order row.
     */
    public static class ChildEntity {

        private String buyerMobile;
        private String buyerNickName;
        private String buyerRemark;
        private String createTime;
        /**
         * May be null for an order sent without goods lines; check before looping.
         */
        private List<GoodsListDTO> goodsList;
        private int id;
        private String invoicingUserNickName;
        /**
         * Money values kept as text; parse them before any arithmetic or comparison.
         */
        private String nowArrearsPrice;
        private String nowRepayPrice;
        /**
         * Both states are int codes set by the server, 0 when the key is absent; this class gives
         * them no meaning.
         */
        private int orderState;
        private int sendState;
        private String ticketNumber;

        public String getBuyerMobile() {
            return buyerMobile;
        }

        public String getBuyerNickName() {
            return buyerNickName;
        }

        public String getBuyerRemark() {
            return buyerRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public int getId() {
            return id;
        }

        public String getInvoicingUserNickName() {
            return invoicingUserNickName;
        }

        public String getNowArrearsPrice() {
            return nowArrearsPrice;
        }

        public String getNowRepayPrice() {
            return nowRepayPrice;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getSendState() {
            return sendState;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        /**
         * One goods line of an order row.
         */
        public static class GoodsListDTO {

            /**
             * Quantity and spec are text as received, so "2.5" and "2.50" differ when compared as
             * strings.
             */
            private String num;
            private String title;
            private String goodsSpecUnit;
            private String goodsSpec;

            public String getNum() {
                return num;
            }

            public String getTitle() {
                return title;
            }

            public String getGoodsSpecUnit() {
                return goodsSpecUnit;
            }

            public String getGoodsSpec() {
                return goodsSpec;
            }
        }
    }
}
