package com.dratavik.mcbcashier.base;

/**
 * CODEORDER_SELECt : 选择批次
 * CODEORDER_CENTER_REF : 获取报表根据 OrderCenterFragmentReceiver
 * BATCH_CHANGED 获取某个批次下的商品列表
 * BATCH_ADD 调用 批次中添加商品的接口 商品列表不改变
 * RESET_HOME 重置主页
 * GET_SHOPCAR_HOME 获取调用首页重新获取购物车信息
 * GOODS_CHANGED 刷新商品列表
 * ORDER_CHANGED 刷新订单列表
 * BATCH_ITEM_TAG新加批次刷新列表
 * ENTER_MADAN_CENTER 进入码蛋中心
 * TONGJI_FRAME2 批次收入组建 --- 可以再这一个页面删除
 * TONGJI_FRAME2V 现在跟上面写的一样
 * DATA 传递DATA信息
 * PAYSUCCESS 支付成功
 * PAYFAIL 支付失败
 * ACCOUNT 区分是员工还是财务账号
 * MADAN_CENTER 码蛋中心
 */

public class CodeManager {
    /**
     * Keys and message tags are compared as plain strings, so each value must stay unique; two
     * constants with the same text would be indistinguishable to a receiver.
     */
    public static final String CODEORDER_SELECT = "CODEORDER_SELECT";
    public static final String USERBEAN = "USERBEAN";
    public static final String USEID = "USEID";
    public static final String TOKEN = "TOKEN";
    public static final String BIND_PHONE = "BIND_PHONE";
    public static final String DATA = "DATA";
    public static final String DATA2 = "DATA2";
    public static final String TYPE = "TYPE";

    // 店长收银员
    public static final String ENTERTYPE = "ENTERTYPE";

    // 消息
    public static final String CODEORDER_CENTER_REF = "CODEORDER_CENTER_REF";
    /**
     * These values are message names; sender and receiver must use the same constant, and renaming
     * the text breaks any receiver matching on it.
     */
    public static final String BATCH_CHANGED = "BATCH_CHANGED";
    public static final String BATCH_ADD = "BATCH_ADD";
    public static final String RESET_HOME = "RESET_HOME";
    public static final String GET_SHOPCAR_HOME = "GET_SHOPCAR_HOME";
    public static final String GET_SHOPCAR = "GET_SHOPCAR";
    public static final String GOODS_CHANGED = "GOODS_CHANGED";
    public static final String ORDER_CHANGED = "ORDER_CHANGED";
    public static final String BATCH_ITEM_TAG = "BATCH_ITEM_TAG";
    public static final String ENTER_MADAN_CENTER = "ENTER_MADAN_CENTER";
    public static final String TONGJI_FRAME2 = "TONGJI_FRAME2";
    /**
     * TONGJI_FRAME2V has its own distinct value, so it does not trigger receivers listening for
     * TONGJI_FRAME2.
     */
    public static final String TONGJI_FRAME2V = "TONGJI_FRAME2V";
    public final static String onDutyUserId="onDutyUserId" ;
    public static final String PAYSUCCESS = "PAYSUCCESS";
    public static final String PAYFAIL = "PAYFAIL";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String MADAN_CENTER = "MADAN_CENTER";

    /**
     * The codes are not contiguous: 2 and 3 are unused, so code switching on them must not assume
     * a dense range.
     */
    public static final int EDIT_AVATAR = 0;     //修改头像
    public static final int EDIT_NICKNAME = 1;   //修改昵称
    public static final int EDIT_ADDRESS = 4;    //修改地址


    /**
     * 分页数量
     */
    public final static int PAGESIZE = 15;
}
