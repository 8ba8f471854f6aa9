/*
 * Maps an order id to the ticket number shown in the UI, substituting a fixed label when the id is
 * null or empty.
 */
package com.dratavik.mcbcashier.utils;

import com.blankj.utilcode.util.StringUtils;

/**
 *UI界面一些格式化值的工具 *
 */

public class UIFormatUtils {

    //流水单号显示格式化
    public static String formatTicketNumber(String orderId) {

        if (StringUtils.isEmpty(orderId)) {
            return "白条";
        } else {
            return orderId ;
        }

    }

}
