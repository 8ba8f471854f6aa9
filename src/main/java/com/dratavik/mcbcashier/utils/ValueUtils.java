/*
 * Stateless helpers that turn raw values into display text. Payment keys, goods states and order,
 * shipping and category codes become fixed labels, and numbers are cast from untyped values or
 * parsed from strings with a 0 fallback. Numbers are also formatted with DecimalFormat, and the
 * two-decimal formatters all go through showM2.
 */
package com.dratavik.mcbcashier.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.dratavik.base.commons.LogUtils2;

import java.text.DecimalFormat;

/**
 *一些格式化数据的工具
 */

public class ValueUtils {
    /**
     * 将支付渠道的名称全换成中文，未知渠道返回空字符串
     * @param payName
     */

    public static String getPayText(String payName) {
        String payText = "";
        // Switching on a null String throws NullPointerException. Keys match case-sensitively, so
        // "WeChat" falls to default and yields the empty string.
        switch (payName) {
            case "all":
                payText = "当班实收";
                break;
            case "cash":
                payText = "现金";
                break;
            case "ali":
                payText = "支付宝";
                break;
            case "weChat":
                payText = "微信";
                break;
            case "union":
                payText = "银联";
                break;
            case "other":
                payText = "其他";
                break;
            case "basketOut":
                payText = "收筐";
                break;
            default:
        }

        return payText;
    }
    /**
     * 商品状态
     * @param goodState
     */
    public static String goodState(String goodState) {
        // Because equals is called on the argument, null throws NullPointerException. Any
        // unmatched state returns the empty string.
        if (goodState.equals("normal")) {
            return "在售";
        }
        if (goodState.equals("soldOut")) {
            return "售罄";
        }
        if (goodState.equals("settlement")) {
            return "已结算";
        }
        return "";
    }

    /**
     * 将金额转换成Double
     * @param jsonElement
     */

    public static Double map2Double (Object jsonElement){
        // A plain cast: null returns null, while a boxed value of another type, such as an
        // Integer, throws ClassCastException.
        return (Double) jsonElement;
    }

    /**
     * 将金额转换成两位小数的字符串
     * @param jsonElement
     */

    public static String map2DoubleAndM2(Object jsonElement) {
        // The cast value is unboxed, so null throws NullPointerException. For example, 12.5
        // becomes "12.50".
        return showM2((Double) jsonElement);
    }

    /**
     * 将金额转换成String格式
     * @param jsonElement
     */

    public static String map2DoubleText(Object jsonElement) {

        // With a Double argument String.valueOf(Object) is chosen, so null gives "null" and 3.0
        // gives "3.0", without rounding.
        return String.valueOf((Double) jsonElement) ;
    }

    /**
     * 将数量转换成int格式
     * @param jsonElement
     */

    public static int map2DoubleInt(Object jsonElement) {

        Double jQTY = (Double) jsonElement;
        // intValue truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        return jQTY.intValue();
    }


    /**
     * string转int，失败返回0
     *
     * @param str
     */
    public static int string2Int(String str) {

        int num = 0; // 返回结果
        if (ObjectUtils.isNotEmpty(str)) {
            try {
                // Null or empty input skips parsing. Text that is not a whole number in int range,
                // such as "12.5" or "3000000000", is caught and leaves 0.
                num = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }

        return num;
    }

    /**
     * String类型转Double，int最大为2147483647，超出范围转int类型会出现异常，
     * 建议将int超出范围的类型用String来表示，
     * 而Double范围大，一般不会出现超出范围的问题
     *
     * @param str
     */
    public static double string2Double(String str) {

        // The float literal widens to 0.0, which is returned for null, empty or unparsable text.
        double num = 0.0f; // 返回结果
        if (ObjectUtils.isNotEmpty(str)) {
            try {
                num = Double.parseDouble(str);
            } catch (Exception e) {
            }
        }

        return num;
    }
    /**
     * 格式化double类型，保留两位的小数，四舍五入
     */
    public static double m2(double value) {
        String pattern = "######0.00";
        DecimalFormat df = new DecimalFormat(pattern);
        // Formats and then parses back, so trailing zeros vanish: 3.14159 becomes "3.14" and then
        // 3.14, while 0.5 becomes "0.50" and then 0.5.
        return Double.parseDouble(df.format(value));
    }

    /**
     * 将double相关的字符串转换成两位小数的字符串
     */
    public static String showM2ByDoubleStr(Object price) {
        if (price == null) {
            return "";
        }
        // The object is read through toString, so numbers and numeric strings both work. For
        // example, "7" shows as "7.00", and unparsable text shows as "0.00".
        double dPrice = string2Double(price.toString());
        return showM2(dPrice);
    }
    /**
     * 将double型转换成两位小数的字符串
     */
    public static String showM2(double price) {

        // The pattern keeps at least one integer digit and exactly two fraction digits with no
        // grouping, so 1234.5 gives "1234.50" and 0 gives "0.00". "-" is returned only if
        // formatting throws.
        String str = "-";
        try {
            String pattern = "######0.00";
            DecimalFormat df = new DecimalFormat(pattern);
            str = df.format(price);

        } catch (Exception e) {
            LogUtils2.logString("计算出错");
        }
        return str;
    }

    /**
     * 将double型转成整数的字符串
     */
    public static String showM0(double price) {

        String str = "-";
        try {
            String pattern = "######0";
            DecimalFormat df = new DecimalFormat(pattern);
            str = df.format(price);

        } catch (Exception e) {
        }
        return str;
    }

    /**
     * 将double型转成一位小数的字符串
     */
    public static String showM1(double price) {

        String str = "-";
        try {
            // One fraction digit is always shown, so 3 gives "3.0" and 3.14 gives "3.1".
            String pattern = "######0.0";
            DecimalFormat df = new DecimalFormat(pattern);
            str = df.format(price);

        } catch (Exception e) {
        }
        return str;
    }

    /**
     * 字符串转double，失败返回0
     */
    public static double getDoubleValue(String t_str) {
        double intValue = 0.00;
        try {
            // Unlike string2Double there is no emptiness check. Null or empty text makes
            // parseDouble throw, which is caught and leaves 0.
            intValue = Double.parseDouble(t_str);
        } catch (Exception e) {
        }
        return intValue;
    }

    /**
     * Codes 0 to 6 have labels and any other code gives the empty string. Code 6 returns the same
     * label formatTicketNumber uses for an empty order id.
     */
    public static String orderStatus2Tag(int orderStatus) {
        if (orderStatus == 0) {
            return "未知";
        }

        if (orderStatus == 1) {
            return "已结清";
        }

        if (orderStatus == 2) {
            return "赊欠";
        }

        if (orderStatus == 3) {
            return "退款";
        }

        if (orderStatus == 4) {
            return "作废";
        }

        if (orderStatus == 5) {
            return "退货";
        }
        if (orderStatus == 6) {
            return "白条";
        }
        return "";
    }

    public static String sendState2Type(int sendState) {

        if (sendState == 0) {
            return "未发货";
        }

        if (sendState == 1) {
            return "已发货";
        }
        return "";
    }

    /**
     * 翻译分类标志
     */
    public static String type2Tag(int typeValue) {
        // Category codes 0, 1 and 2 map to single-character tags, and any other code gives the
        // empty string.
        if (typeValue == 0) {
            return "定";
        }
        if (typeValue == 1) {
            return "非";
        }
        if (typeValue == 2) {
            return "散";
        }
        return "";
    }

}
