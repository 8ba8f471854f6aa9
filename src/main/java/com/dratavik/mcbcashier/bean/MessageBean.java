/*
 * Holds the buyer's nickname and the text of one message, read by Gson from matching keys.
 */
package com.dratavik.mcbcashier.bean;

/**
 * A last-order message from getMessageList.
 */
public class MessageBean {

    private String buyerNickName;
    private String message;

    public String getBuyerNickName() {
        return buyerNickName;
    }

    public String getMessage() {
        return message;
    }
}
