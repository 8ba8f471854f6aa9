/*
 * Pairs a list of head-text strings with a list of CodeOrderBean entries. Setters store the given
 * lists as they are and getters return them, so both are null until set, and nothing ties their
 * sizes together.
 */
package com.dratavik.mcbcashier.bean;

import java.util.List;

public class CodeOrderContentBean {

    private List<String> orderBuyerHeadTextList;
    private List<CodeOrderBean> list;

    public List<String> getOrderBuyerHeadTextList() {
        return orderBuyerHeadTextList;
    }

    public void setOrderBuyerHeadTextList(List<String> orderBuyerHeadTextList) {
        this.orderBuyerHeadTextList = orderBuyerHeadTextList;
    }

    public List<CodeOrderBean> getList() {
        return list;
    }

    public void setList(List<CodeOrderBean> list) {
        this.list = list;
    }
}
