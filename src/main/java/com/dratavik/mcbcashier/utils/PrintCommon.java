/*
 * Builds ESC/POS receipts for the cashier screens with the gprinter EscCommand builder and sends
 * them to a Bluetooth printer through CbtManager. printSQDZD and printHKPZ append to a builder
 * that the caller gets from init and later passes to sendPrint. Every other public print method
 * creates, fills, finishes and sends its own builder. Column text comes from printTwoData and
 * printThreeData, which pad by GB2312 byte width, while textLeft/textRight/textCenter and
 * fontBig/fontSmall set alignment and print modes that stay in force for the commands after them.
 * State shared across calls is the public isConnected flag read by checkConnected, and a per-id
 * print counter in the SharedUtils store Common.printMap that most receipts increase each time
 * they are built.
 */
package com.dratavik.mcbcashier.utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.P;
import com.dratavik.base.commons.SharedUtils;
import com.dratavik.base.commons.TimeUtil;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.bean.UserBean;
import com.dratavik.mcbcashier.fragment.ble.BleListFrame;
import com.sdwfqin.cbt.CbtManager;
import com.sdwfqin.cbt.callback.SendDataCallback;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * All members are static, so the class is used without an instance; isConnected is its only
 * mutable field.
 */
public class PrintCommon {

    /**
     * Byte width of one line, read only by printTwoData: the left bytes, the padding and the right
     * bytes add up to 33 when both texts fit.
     */
    private static final int LINE_BYTE_SIZE = 33;
    /**
     * Byte column for printThreeData: the left text, the first gap and half of the middle text's
     * byte length together aim at 19, so the middle column is centered around that point.
     */
    private static final int LEFT_LENGTH = 19;
    /**
     * Bytes from the middle column's center to the right text. Together with LEFT_LENGTH this
     * gives 37, so three-column lines are sized apart from the 33-byte LINE_BYTE_SIZE used by
     * printTwoData.
     */
    private static final int RIGHT_LENGTH = 18;
    /**
     * Counted in Java chars, not bytes. A left column longer than 8 chars is cut to 8 and gets
     * "..", so up to 10 chars remain.
     */
    private final static int LEFT_TEXT_MAX_LENGTH = 8;

    /**
     * Read by checkConnected and never assigned inside this class, so its value always comes from
     * outside the class.
     */
    public static boolean isConnected = false;

    /**
     * 获取字符串按GB2312编码后的字节长度
     *
     * @param data 原始数据
     * @return 字节长度
     */
    private static int getBytesLength(String data) {
        // Each Chinese character counts as 2 bytes and each ASCII character as 1 in the padding
        // math; for example, "热干面" gives 6.
        return data.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * 将两段文字排成一行，左侧文字居左，右侧文字居右，中间补空格，
     * 比如printTwoData("热干面","2");
     * 则返回的数据为热干面                          2
     */
    public static String printTwoData(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder();
        // Widths are GB2312 bytes, so for ("热干面","2") the left width is 6 and the right width is
        // 1.
        int leftTextLength = getBytesLength(leftText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);
        // 计算两侧的间隔
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength - rightTextLength;
        // 打印间隔
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            // Pads with 33 − left − right spaces, which is 33 − 6 − 1 = 26 in the example. If both
            // texts together exceed 33 bytes, the count is negative, the loop adds nothing and the
            // texts are simply joined.
            sb.append(" ");
        }
        sb.append(rightText);
        return sb.toString();
    }

    /**
     * 将三段文字排成一行（左、中、右），中间补空格，
     * 左侧文字超过8个字时截断并加".."
     */
    public static String printThreeData(String leftText, String middleText, String rightText) {
        // Logs the raw middle text here and the finished line at the end, at debug level, once
        // each per call.
        LogUtils.d("AAAAAAAA " + middleText);
        StringBuilder sb = new StringBuilder();
        // Truncation counts chars while spacing counts GB2312 bytes. For example, "采购量：12.345" has
        // 10 chars and becomes "采购量：12.3..", which is 8 chars plus two dots.
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {//保留到几个字
            leftText = leftText.substring(0, LEFT_TEXT_MAX_LENGTH) + "..";
        }
        // Widths are measured after truncation, so the added ".." counts as 2 bytes of the left
        // column.
        int leftTextLength = getBytesLength(leftText);
        int middleTextLength = getBytesLength(middleText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);


        // 计算左侧文字和中间文字的空格长度
        int marginBetweenLeftAndMiddle = LEFT_LENGTH - leftTextLength - middleTextLength / 2;


        // The left gap is LEFT_LENGTH − left bytes − middle bytes / 2, using integer division. For
        // ("数量：5.0", "  重量：2.0", "单价：3.0") the widths are 9, 11 and 9, so the gap is 19 − 9 − 5 =
        // 5 spaces. A negative gap adds nothing, and long left text then pushes the middle column
        // right.
        for (int i = 0; i < marginBetweenLeftAndMiddle; i++) {
            sb.append(" ");
        }
        // An empty middle text adds no half-width, so the gaps become 19 − left bytes and 18 −
        // right bytes, before the trailing deletion below.
        if (middleTextLength > 0) {
            sb.append(middleText);
        }
        // 计算右侧文字和中间文字的空格长度
        int marginBetweenMiddleAndRight = RIGHT_LENGTH - middleTextLength / 2 - rightTextLength;
        // r records whether any right-side padding was added. Continuing the trace, the right gap
        // is 18 − 11/2 − 9 = 18 − 5 − 9 = 4 spaces.
        boolean r = false;
        // 打印右侧文字和中间文字的间隔
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
            r = true;
        }
        // When padding was added, the last character is one of those spaces and is removed, so the
        // real right gap is one less than computed. In the trace, 4 becomes 3 and the line is 9 +
        // 5 + 11 + 3 + 9 = 37 bytes. With no padding nothing is removed, so text that runs into
        // the middle column is never cut.
        if (r) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(rightText);
        LogUtils.d("AAAAAAAAA " + sb.toString());
        return sb.toString();
    }

    /**
     * 检测连接
     *
     * @return true 已连接 false未打开 直接调用了蓝牙列表
     */
    public static boolean checkConnected(MyBaseLazyFragment childBaseFragment) {
        // Returns true with no side effects when the flag is set. Otherwise it shows a toast,
        // pushes the device list fragment onto the given fragment with addFragment, and returns
        // false. Callers should not build or send a receipt on false.
        if (isConnected) {
            return true;
        } else {
            ToastUtils.showShort("请先连接蓝牙设备");
            childBaseFragment.addFragment(BleListFrame.newInstance());
            return false;
        }
    }

    /**
     * 初始化esc
     */
    public static EscCommand init() {
        // Starts a fresh builder whose first command initializes the printer, clearing print modes
        // left from an earlier job. printSQDZD and printHKPZ expect a builder made this way, and
        // sendPrint then sends it.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        return esc;
    }


    /**
     * 发送打印
     *
     * @param esc
     */
    public static void sendPrint(EscCommand esc) {
        // getCommand supplies the command as boxed bytes. Each one is unboxed into its own
        // one-element array, so the list given to CbtManager holds one array per byte, in command
        // order. Every self-sending print method repeats this same conversion inline.
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        // Both callbacks are empty, so neither success nor failure reaches the user on this path.
        // Several self-sending methods instead show "已发送打印" on success.
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
            }

            @Override
            public void sendError(Throwable e) {

            }
        });
    }

    /**
     * 出单打印
     *
     * @param hashMap
     */
    public static void printSQDZD(EscCommand esc, Map<String, Object> hashMap, int orderListSize, double totalMoney) {
        // Does not initialize, cut or send. It appends a credit statement to the caller's builder,
        // which should come from init and must afterwards go to sendPrint. The title is printed in
        // the enlarged, emphasized mode set by these three commands.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("赊欠对账单");
        esc.addPrintAndLineFeed();

        // The RIGHT justification set here is replaced by CENTER two commands later, before any
        // text is printed, so the shop name comes out centered in the mode set by fontBig.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        fontSmall(esc);
        fontBig(esc);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(CacheUtils.getBean("USERBEAN", UserBean.class).getShopName());
        esc.addPrintAndLineFeed();

        // Map values are joined as they are: a missing key appears as the text "null", and the
        // nickname and mobile run together with no separator.
        textLeft(esc, "买  家：" + hashMap.get("buyerNickName") + hashMap.get("buyerMobile"));

        fontSmall(esc);
        // 设置恢复系统默认打印设置
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        // From here on the body text is in the plain mode; kanji quadruple is switched off
        // explicitly after the print-mode reset.
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        textLeft(esc, hashMap.get("payTime") + "");
        esc.addPrintAndLineFeed();
        textRight(esc, "票号：" + hashMap.get("ticketNumber"));
        // goodsList must be present. A null list throws NullPointerException at size(), and the
        // exception leaves the method before the totals are appended.
        List<Map<String, Object>> orderDataList = (List<Map<String, Object>>) hashMap.get("goodsList");
        for (int i = 0; i < orderDataList.size(); i++) {
            // packageType goes through toString and Double.parseDouble and is then truncated to
            // int, so "2" and 2.0 both give 2. A missing value throws NullPointerException.
            // ValueUtils.type2Tag turns the code into the tag printed after the title.
            int packageItem = (int) Double.parseDouble(orderDataList.get(i).get("packageType").toString());
            textLeft(esc, (i + 1) + "." + orderDataList.get(i).get("title") + " " + ValueUtils.type2Tag(packageItem));
            esc.addText("重量：" + ValueUtils.map2Double(orderDataList.get(i).get("weight")));
            esc.addPrintAndLineFeed();
            // Quantity goes on the left, cut to 8 chars plus ".." by printThreeData if longer;
            // unit price is in the middle and subtotal on the right. The leading space of " 单价："
            // adds one byte to the middle width, and the line inherits LEFT from the textLeft
            // above.
            String p1 = printThreeData("采购量：" + ValueUtils.map2Double(orderDataList.get(i).get("num")), " 单价：" + ValueUtils.map2DoubleAndM2(orderDataList.get(i).get("unitPrice")), "小计：" + ValueUtils.map2DoubleAndM2(orderDataList.get(i).get("totalPrice")));
            esc.addText(p1);
            esc.addPrintAndLineFeed();
        }

        // The total/discount pair and the payable/paid/owed triple are each printed on one
        // left-aligned line, with no separator between fields.
        textLeft(esc, "合计：" + ValueUtils.map2DoubleAndM2(hashMap.get("allPrice")) + "优惠：" + ValueUtils.map2DoubleAndM2(hashMap.get("discountPrice")));
        textLeft(esc, "应付：" + ValueUtils.map2DoubleAndM2(hashMap.get("receivablePrice")) + "已付：" + ValueUtils.map2DoubleAndM2(hashMap.get("nowRepayPrice")) + "赊欠：" + ValueUtils.map2DoubleAndM2(hashMap.get("arrearsPrice")));

        // The summary repeats receivable, paid and owed in the large mode, formatted with
        // map2DoubleInt rather than map2DoubleAndM2 as in the lines above.
        textLeft(esc, "-------------总计---------------");
        fontBig(esc);
        textLeft(esc, "采购金额:" + ValueUtils.map2DoubleInt(hashMap.get("receivablePrice")));
        textLeft(esc, "已   付:" + ValueUtils.map2DoubleInt(hashMap.get("nowRepayPrice")));
        textLeft(esc, "赊   欠:" + ValueUtils.map2DoubleInt(hashMap.get("arrearsPrice")));
        textLeft(esc, "--------------------------------");

        // orderListSize and totalMoney come from the caller. Passing 0 for orderListSize leaves
        // out this block whatever totalMoney holds, and totalMoney prints in Java's default double
        // form.
        if (orderListSize != 0) {
            textLeft(esc, "总订单数:" + orderListSize);
            textLeft(esc, "总金额:" + totalMoney);
            textLeft(esc, "--------------------------------");

        }

        fontSmall(esc);

        textLeft(esc, "操作员：" + hashMap.get("invoicingUserNickName"));
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        try {
            // Print counter: the SharedUtils store named by Common.printMap keeps an int per id
            // string. This block reads it, adds one, writes it back and reads it again for the
            // "第N次打印" line. Building the receipt counts as a print even if sending later fails,
            // and any exception here is swallowed, which just leaves out the count line.
            SharedUtils printMap = new SharedUtils(Common.printMap);
            // The key holds only the id, so every receipt type that prints the same id shares one
            // counter.
            int num = printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(hashMap.get("id")))) + 1;
            printMap.setIntValue(String.valueOf(ValueUtils.map2DoubleInt(hashMap.get("id"))), num);
            textRight(esc, "   第" + printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(hashMap.get("id")))) + "次打印");
        } catch (Exception e) {

        }
        // Ends with the footer but without addCutPaper; the builder then goes back to the caller
        // for sendPrint.
        printTag(esc);

    }

    /**
     * 还款打印
     *
     * @param hashMap
     */
    public static void printHKPZ(EscCommand esc, Map<String, Object> hashMap, int orderListSize, double totalMoney) {
        // Same contract as printSQDZD: it appends a repayment voucher to a builder from init, adds
        // no cut, and leaves sending to sendPrint.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("还款凭证");
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        fontSmall(esc);
        fontBig(esc);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(CacheUtils.getBean("USERBEAN", UserBean.class).getShopName());
        esc.addPrintAndLineFeed();

        textLeft(esc, "买  家：" + hashMap.get("buyerNickName") + hashMap.get("buyerMobile"));

        fontSmall(esc);
        // The repayment time prints in the plain mode set by fontSmall. The second fontSmall and
        // the print-mode reset below send the same plain settings again.
        textLeft(esc, "还款时间：" + hashMap.get("createTime"));


        fontSmall(esc);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);

        // orderRepaymentList and each entry's goodsList must be non-null. Each repaid order prints
        // a line with its time and ticket, its previous repayment, its goods, its repayment and
        // receivable, and then a blank line.
        List<Map<String, Object>> orderRepaymentList = (List<Map<String, Object>>) hashMap.get("orderRepaymentList");
        for (int i = 0; i < orderRepaymentList.size(); i++) {
            Map<String, Object> nowRepaymentItem = orderRepaymentList.get(i);
            textLeft(esc, nowRepaymentItem.get("orderCreateTime") + "    票号：" + nowRepaymentItem.get("ticketNumber"));
            textLeft(esc, "上还：" + ValueUtils.map2Double(nowRepaymentItem.get("lastRepaymentPrice")));
            List<Map<String, Object>> orderDataList = (List<Map<String, Object>>) nowRepaymentItem.get("goodsList");

            for (int j = 0; j < orderDataList.size(); j++) {
                textLeft(esc, (j + 1) + "." + orderDataList.get(j).get("title"));
                // Quantity, weight and unit price share one three-column line. The subtotal has
                // its own line, still left-aligned because the textLeft before it set LEFT.
                String p1 = printThreeData("数量：" + ValueUtils.map2Double(orderDataList.get(j).get("num")), "  重量：" + ValueUtils.map2Double(orderDataList.get(j).get("weight")), "单价：" + ValueUtils.map2Double(orderDataList.get(j).get("unitPrice")));
                esc.addText(p1);
                esc.addPrintAndLineFeed();
                esc.addText("小计：" + ValueUtils.map2Double(orderDataList.get(j).get("totalPrice")));
                esc.addPrintAndLineFeed();

            }

            textLeft(esc, "还款：" + ValueUtils.map2Double(nowRepaymentItem.get("repaymentPrice")));
            textLeft(esc, "合计：" + ValueUtils.map2Double(nowRepaymentItem.get("receivablePrice")));
            esc.addPrintAndLineFeed();
        }

        textLeft(esc, "-------------总计---------------");
        fontBig(esc);
        // orderCount and repaymentPrice are formatted through map2DoubleInt for the large summary.
        textLeft(esc, "还款单数:" + ValueUtils.map2DoubleInt(hashMap.get("orderCount")));
        textLeft(esc, "本次还款:" + ValueUtils.map2DoubleInt(hashMap.get("repaymentPrice")));
        textLeft(esc, "--------------------------------");

        if (orderListSize != 0) {
            textLeft(esc, "总订单数:" + orderListSize);
            textLeft(esc, "总金额:" + totalMoney);
            textLeft(esc, "--------------------------------");

        }

        fontSmall(esc);

        textLeft(esc, "收银员：" + hashMap.get("cashierUserName"));
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        try {
            // Same id-keyed counter as in printSQDZD, here taken from hashMap's id, with failures
            // swallowed.
            SharedUtils printMap = new SharedUtils(Common.printMap);
            int num = printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(hashMap.get("id")))) + 1;
            printMap.setIntValue(String.valueOf(ValueUtils.map2DoubleInt(hashMap.get("id"))), num);
            textRight(esc, "   第" + printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(hashMap.get("id")))) + "次打印");
        } catch (Exception e) {

        }
        printTag(esc);

    }

    /**
     * 赊欠打印
     *
     * @param item
     */
    public static void printSQDD(OrderListBean item) {
        // Self-contained credit voucher: it creates and initializes its own builder, lays out the
        // header, buyer, goods, totals, counter, delivery and signature area, footer and cut, then
        // sends at once. It does not consult isConnected.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();


        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // When isEditOrder is 1, "--改" is added to the title; any other value prints the plain
        // title.
        esc.addText("赊欠凭证" + (item.getIsEditOrder() == 1 ? "--改" : ""));
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        fontSmall(esc);
        // Ticket and code numbers print right-aligned in the plain mode, each on its own line.
        esc.addText("票号:" + item.getTicketNumber());
        esc.addPrintAndLineFeed();
        esc.addText("码单:" + item.getCodeNumber());
        esc.addPrintAndLineFeed();
        fontBig(esc);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(CacheUtils.getBean("USERBEAN", UserBean.class).getShopName());
        esc.addPrintAndLineFeed();

        textLeft(esc, "买家：" + item.getBuyerNickName() + "(" + item.getBuyerMobile() + ")");
        // getBuyerCarNum must not be null, since length() is called on it; an empty plate number
        // skips the line.
        if (item.getBuyerCarNum().length() != 0)
            textLeft(esc, "车牌号：" + item.getBuyerCarNum());
        textLeft(esc, "备注：" + item.getRemark());

        fontSmall(esc);
        // 设置恢复系统默认打印设置
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        // Both time lines are plain and left-aligned: the order's own creation time, then the
        // current time formatted by TimeUtil.
        textLeft(esc, "赊欠时间：" + item.getOrderCreateTime());
        textLeft(esc, "开票时间：" + TimeUtil.getTime(System.currentTimeMillis()));

        textCenter(esc, "货品信息");

        List<OrderListBean.GoodsListBean> orderTable = item.getGoodsList();

        for (int i = 0; i < orderTable.size(); i++) {
            // Each good prints its title with the cargo owner in parentheses, then the
            // three-column line, then a right-aligned subtotal. The next good's textLeft sets LEFT
            // again.
            textLeft(esc, (i + 1) + "." + orderTable.get(i).getTitle() + "(" + orderTable.get(i).getCargoOwnerName() + ")");
            // When getType is 1, "补" is added to the quantity, and it counts toward the left
            // column's 8-char truncation limit.
            String p1 = printThreeData("数量：" + orderTable.get(i).getNum() + (orderTable.get(i).getType() == 1 ? "补" : ""), "  重量：" + orderTable.get(i).getWeight(), "单价：" + orderTable.get(i).getUnitPrice());
            esc.addText(p1);
            esc.addPrintAndLineFeed();
            textRight(esc, "小计：" + orderTable.get(i).getTotalPrice() + "元");
        }

        textLeft(esc, "------------------------------");

        // Totals block: the enlarged, emphasized commands are followed at once by fontSmall, which
        // turns print modes and kanji quadruple back off before the amounts print.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗

        fontSmall(esc);
        textLeft(esc, "总   计：" + item.getAllPrice() + "元");

        textLeft(esc, "本单下欠：" + item.getArrearsPrice() + "元");

        textLeft(esc, "------------------------------");

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);

        fontSmall(esc);

        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        // Counter keyed by item.getId() and shared with any other receipt that prints the same id;
        // failures are swallowed.
        try {
            SharedUtils printMap = new SharedUtils(Common.printMap);
            int num = printMap.getIntValue(String.valueOf(item.getId())) + 1;
            printMap.setIntValue(String.valueOf(item.getId()), num);
            textRight(esc, "   第" + printMap.getIntValue(String.valueOf(item.getId())) + "次打印");
        } catch (Exception e) {

        }

        textLeft(esc, "总赊欠：" + item.getBuyerArrearsMoney());

        textLeft(esc, "收银员：" + item.getCashierNickName());

        try {
            // A null delivery name prints an empty line, because textLeft still ends the line. Any
            // exception while building this text prints "送货工：-" instead.
            textLeft(esc, item.getDeliveryName() != null ? "送货工：" + item.getDeliveryName() + "(" + item.getDeliveryPhone() + ")" : "");

        } catch (Exception e) {
            e.printStackTrace();
            textLeft(esc, "送货工：-");

        }
        textLeft(esc, "收货人签名：");

        // Eight blank lines leave room under the signature label before the footer. addCutPaper
        // then feeds five more before its pulse and cut commands.
        esc.addPrintAndFeedLines((byte) 8);
        printTag(esc);
        addCutPaper(esc);


        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        // Both send callbacks are empty, so this receipt shows no toast on success.
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * Large mode: enlarged print modes, kanji quadruple on, and emphasized on. The same three
     * commands also appear inline at the top of most receipts.
     */
    private static void fontBig(EscCommand esc) {
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
    }

    /**
     * Plain mode: every flag passed to addSelectPrintModes is off and kanji quadruple is off. It
     * sends no separate emphasized-off command.
     */
    private static void fontSmall(EscCommand esc) {
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
    }

    /**
     * 付款打印
     *
     * @param item
     */
    public static void printFKDD(OrderListBean item) {
        // Payment voucher, built and sent like printSQDD. It adds the payment method, a
        // basket-return section and the actual paid amount, and shows a toast from the success
        // callback.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();


        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("付款凭证");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        fontSmall(esc);
        esc.addText("票号:" + item.getTicketNumber());
        esc.addPrintAndLineFeed();
        esc.addText("码单:" + item.getCodeNumber());
        esc.addPrintAndLineFeed();

        fontBig(esc);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(CacheUtils.getBean("USERBEAN", UserBean.class).getShopName());
        esc.addPrintAndLineFeed();

        textLeft(esc, "买家：" + item.getBuyerNickName() + "(" + item.getBuyerMobile() + ")");
        if (item.getBuyerCarNum().length() != 0)
            textLeft(esc, "车牌号：" + item.getBuyerCarNum());

        // getPayWay is turned into display text by ValueUtils.getPayText.
        textLeft(esc, "支付方式：" + ValueUtils.getPayText(item.getPayWay()));
        textLeft(esc, "备注：" + item.getRemark());
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);

        textLeft(esc, "支付时间：" + item.getOrderCreateTime());
        textLeft(esc, "开票时间：" + TimeUtil.getTime(System.currentTimeMillis()));

        textCenter(esc, "货品信息");

        List<OrderListBean.GoodsListBean> orderTable = item.getGoodsList();

        for (int i = 0; i < orderTable.size(); i++) {
            textLeft(esc, (i + 1) + "." + orderTable.get(i).getTitle() + "(" + orderTable.get(i).getCargoOwnerName() + ")");
            String p1 = printThreeData("数量：" + orderTable.get(i).getNum(), "  重量：" + orderTable.get(i).getWeight(), "单价：" + orderTable.get(i).getUnitPrice());
            esc.addText(p1);
            esc.addPrintAndLineFeed();
            textRight(esc, "小计：" + orderTable.get(i).getTotalPrice() + "元");
        }

        // getBasketInRecord may be null, and then the whole basket section is skipped.
        Map<String, Object> basketOutMap = item.getBasketInRecord();
        if (basketOutMap != null) {
            textCenter(esc, "收筐信息");
            // Counts are read once to decide which rows to print and again inside each row. A size
            // whose count is 0.0 is left out, so big 2, medium 0 and small 1 prints two rows. The
            // basket total prints whenever the section is present, even if all three counts are 0.
            double bigNum = ValueUtils.map2Double(basketOutMap.get("bigBasketCount"));
            double mediumNum = ValueUtils.map2Double(basketOutMap.get("mediumBasketCount"));
            double smallNum = ValueUtils.map2Double(basketOutMap.get("smallBasketCount"));
            double allBasketMoney = ValueUtils.map2Double(basketOutMap.get("totalBasketPrice"));

            if (bigNum != 0.0) {
                textLeft(esc, basketOutMap.get("bigBasketName") + "   数量:" + ValueUtils.map2Double(basketOutMap.get("bigBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(basketOutMap.get("bigBasketPrice")) + "元");
            }
            if (mediumNum != 0.0) {
                textLeft(esc, basketOutMap.get("mediumBasketName") + "   数量:" + ValueUtils.map2Double(basketOutMap.get("mediumBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(basketOutMap.get("mediumBasketPrice")) + "元");
            }
            if (smallNum != 0.0) {
                textLeft(esc, basketOutMap.get("smallBasketName") + "   数量:" + ValueUtils.map2Double(basketOutMap.get("smallBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(basketOutMap.get("smallBasketPrice")) + "元");
            }
            textRight(esc, "总计：" + allBasketMoney + "元");
        }

        textLeft(esc, "------------------------------");

        textLeft(esc, "总   计：" + item.getAllPrice() + "元");

        // The order total and the actual paid amount print as the bean returns them, with no
        // ValueUtils formatter.
        textLeft(esc, "实   付：" + item.getActualPrice() + "元");
        textLeft(esc, "------------------------------");

        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        try {
            // Same id-keyed counter as printSQDD, taken from item.getId().
            SharedUtils printMap = new SharedUtils(Common.printMap);
            int num = printMap.getIntValue(String.valueOf(item.getId())) + 1;
            printMap.setIntValue(String.valueOf(item.getId()), num);
            textRight(esc, "   第" + printMap.getIntValue(String.valueOf(item.getId())) + "次打印");
        } catch (Exception e) {

        }

        textLeft(esc, "收银员：" + item.getCashierNickName());
        try {
            textLeft(esc, item.getDeliveryName() != null ? "送货工：" + item.getDeliveryName() + "(" + item.getDeliveryPhone() + ")" : "");

        } catch (Exception e) {
            e.printStackTrace();
            textLeft(esc, "送货工：-");

        }
        textLeft(esc, "收货人签名：");
        esc.addPrintAndFeedLines((byte) 8);
        printTag(esc);
        addCutPaper(esc);

        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        // The toast only reports that the send callback reported success; failures are ignored.
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * 码单详情
     *
     * @param item
     */
    public static void printMDXQ(OrderListBean item) {
        // Code-sheet detail: same header, goods and basket layout as printFKDD, but with no
        // payment method, paid amount, cashier, delivery or signature lines.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();


        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("码单详情");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        fontSmall(esc);
        esc.addText("票号:" + item.getTicketNumber());
        esc.addPrintAndLineFeed();
        esc.addText("码单:" + item.getCodeNumber());
        esc.addPrintAndLineFeed();

        fontBig(esc);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(CacheUtils.getBean("USERBEAN", UserBean.class).getShopName());
        esc.addPrintAndLineFeed();

        textLeft(esc, "买家：" + item.getBuyerNickName() + "(" + item.getBuyerMobile() + ")");
        if (item.getBuyerCarNum().length() != 0)
            textLeft(esc, "车牌号：" + item.getBuyerCarNum());

        textLeft(esc, "备注：" + item.getRemark());
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);

        textLeft(esc, "支付时间：" + item.getOrderCreateTime());
        textLeft(esc, "开票时间：" + TimeUtil.getTime(System.currentTimeMillis()));

        textCenter(esc, "货品信息");

        List<OrderListBean.GoodsListBean> orderTable = item.getGoodsList();

        for (int i = 0; i < orderTable.size(); i++) {
            textLeft(esc, (i + 1) + "." + orderTable.get(i).getTitle() + "(" + orderTable.get(i).getCargoOwnerName() + ")");
            String p1 = printThreeData("数量：" + orderTable.get(i).getNum(), "  重量：" + orderTable.get(i).getWeight(), "单价：" + orderTable.get(i).getUnitPrice());
            esc.addText(p1);
            esc.addPrintAndLineFeed();
            textRight(esc, "小计：" + orderTable.get(i).getTotalPrice() + "元");
        }

        // Basket handling matches printFKDD: a null record skips the section, and a size whose
        // count is zero gets no row.
        Map<String, Object> basketOutMap = item.getBasketInRecord();
        if (basketOutMap != null) {
            textCenter(esc, "收筐信息");
            double bigNum = ValueUtils.map2Double(basketOutMap.get("bigBasketCount"));
            double mediumNum = ValueUtils.map2Double(basketOutMap.get("mediumBasketCount"));
            double smallNum = ValueUtils.map2Double(basketOutMap.get("smallBasketCount"));
            double allBasketMoney = ValueUtils.map2Double(basketOutMap.get("totalBasketPrice"));

            if (bigNum != 0.0) {
                textLeft(esc, basketOutMap.get("bigBasketName") + "   数量:" + ValueUtils.map2Double(basketOutMap.get("bigBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(basketOutMap.get("bigBasketPrice")) + "元");
            }
            if (mediumNum != 0.0) {
                textLeft(esc, basketOutMap.get("mediumBasketName") + "   数量:" + ValueUtils.map2Double(basketOutMap.get("mediumBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(basketOutMap.get("mediumBasketPrice")) + "元");
            }
            if (smallNum != 0.0) {
                textLeft(esc, basketOutMap.get("smallBasketName") + "   数量:" + ValueUtils.map2Double(basketOutMap.get("smallBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(basketOutMap.get("smallBasketPrice")) + "元");
            }
            textRight(esc, "总计：" + allBasketMoney + "元");
        }

        textLeft(esc, "------------------------------");

        // Only the order total is shown between the two rules.
        textLeft(esc, "总   计：" + item.getAllPrice() + "元");

        textLeft(esc, "------------------------------");

        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        try {
            SharedUtils printMap = new SharedUtils(Common.printMap);
            int num = printMap.getIntValue(String.valueOf(item.getId())) + 1;
            printMap.setIntValue(String.valueOf(item.getId()), num);
            textRight(esc, "   第" + printMap.getIntValue(String.valueOf(item.getId())) + "次打印");
        } catch (Exception e) {

        }
        // Eight feed lines, the footer and addCutPaper end the ticket.
        esc.addPrintAndFeedLines((byte) 8);
        printTag(esc);
        addCutPaper(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * Justification stays in force on the printer: the value set here also applies to later raw
     * addText calls until another helper or addSelectJustification changes it. Each call ends the
     * line, so even an empty string gives a blank line.
     */
    private static void textLeft(EscCommand esc, String print) {
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText(print);
        esc.addPrintAndLineFeed();
    }

    /**
     * Right-aligned single line; the RIGHT justification stays set for any raw addText that
     * follows.
     */
    private static void textRight(EscCommand esc, String print) {
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        esc.addText(print);
        esc.addPrintAndLineFeed();
    }

    /**
     * Centered single line, used for section captions and the footer.
     */
    private static void textCenter(EscCommand esc, String print) {
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(print);
        esc.addPrintAndLineFeed();
    }

    /**
     * 赊账
     *
     * @param map
     */
    public static void printSQ(Map<String, Object> map) {

        // Shift credit list built from a map: a header with the shop name, one block per
        // arrearsList entry, the total from totalMoney, the cashier and time, the footer and cut,
        // then sending.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);

        esc.addPrintAndFeedLines((byte) 2);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // The shop line goes through textLeft, so it prints left-aligned in the large mode even
        // though CENTER was selected above.
        textLeft(esc, userBean.getShopName() + "---" + "当班赊账清单");
        esc.addPrintAndLineFeed();

        // arrearsList must be non-null; otherwise size() in the loop throws NullPointerException
        // before anything is sent.
        List<Map<String, Object>> arrearsList = (List<Map<String, Object>>) map.get("arrearsList");
        // 设置恢复系统默认打印设置
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);


        esc.addPrintAndFeedLines((byte) 2);
        for (int i = 0; i < arrearsList.size(); i++) {
            Map<String, Object> item = arrearsList.get(i);
            textLeft(esc, (i + 1) + ". 买家：" + item.get("buyerNickName") + "  " + item.get("createTime"));

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addPrintAndLineFeed();
            // For the headers ("票号","对账金额","货主名") the gaps are 19 − 4 − 8/2 = 11 and 18 − 4 − 6 =
            // 8, trimmed to 7.
            String p1 = printThreeData("票号", "对账金额", "货主名");
            esc.addText(p1);
            esc.addPrintAndLineFeed();

            List<Map<String, Object>> orderTable = (List<Map<String, Object>>) item.get("goodsList");
            // Trailing spaces on the amount and owner values widen those columns so they line up
            // under the header. The owner comes from the first goods entry, so an empty goodsList
            // throws IndexOutOfBoundsException.
            p1 = printThreeData(item.get("ticketNumber") + "", ValueUtils.map2Double(item.get("arrearsPrice")) + "   ", orderTable.get(0).get("cargoOwnerName") + "    ");
            esc.addText(p1);
            esc.addPrintAndLineFeed();

            esc.addPrintAndLineFeed();

            try {
                // Each listed order's counter goes up every time the list is printed, keyed by
                // that entry's own id.
                SharedUtils printMap = new SharedUtils(Common.printMap);
                int num = printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id")))) + 1;
                printMap.setIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id"))), num);
                textRight(esc, "   第" + printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id")))) + "次打印");
            } catch (Exception e) {
            }
        }
        textLeft(esc, "--------------------------------");
        // The overall total is taken from map's totalMoney, not summed from the rows.
        textLeft(esc, "合计金额：" + ValueUtils.map2Double(map.get("totalMoney")));

        textLeft(esc, "--------------------------------");
        textLeft(esc, "收银员：" + userBean.getNickName());
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        printTag(esc);
        addCutPaper(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * 作废
     *
     * @param map
     */
    public static void printZF(Map<String, Object> map) {

        // Void-order list built from a map. A null toVoidList shows "数据有误" and returns before
        // anything is sent, dropping the commands built so far. An empty list prints only the
        // totals.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        textLeft(esc, userBean.getShopName() + "---" + "作废订单");
        esc.addPrintAndLineFeed();

        List<Map<String, Object>> toVoidList = (List<Map<String, Object>>) map.get("toVoidList");
        // 设置恢复系统默认打印设置
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);


        esc.addPrintAndFeedLines((byte) 2);
        if (toVoidList == null) {
            ToastUtils.showShort("数据有误");
            return;
        }
        for (int i = 0; i < toVoidList.size(); i++) {
            Map<String, Object> item = toVoidList.get(i);
            textLeft(esc, (i + 1) + ". 买家：" + item.get("buyerName"));
            textLeft(esc, item.get("createTime") + "");

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addPrintAndLineFeed();
            // The right header starts with two spaces, which count as bytes in its width: 18 − 4 −
            // 12 = 2, trimmed to 1.
            String p1 = printThreeData("票号", "订单金额", "  退款金额");
            esc.addText(p1);
            esc.addPrintAndLineFeed();

            // Values are raw map objects turned to text by joining, so numbers print in Java's
            // default form and a missing key prints "null".
            p1 = printThreeData(item.get("ticketNumber") + "", item.get("allPrice") + "  ", item.get("refundMoney") + "    ");
            esc.addText(p1);
            esc.addPrintAndLineFeed();

            try {
                SharedUtils printMap = new SharedUtils(Common.printMap);
                // Per-entry counter, keyed by each void entry's id.
                int num = printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id")))) + 1;
                printMap.setIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id"))), num);
                textRight(esc, "   第" + printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id")))) + "次打印");
            } catch (Exception e) {
            }
        }
        textLeft(esc, "--------------------------------");
        textLeft(esc, "合计金额：" + ValueUtils.map2Double(map.get("totalMoney")));
        // Total order amount and total refund come from totalMoney and totalActualMoney.
        textLeft(esc, "退款金额：" + ValueUtils.map2Double(map.get("totalActualMoney")));

        textLeft(esc, "--------------------------------");
        textLeft(esc, "收银员：" + userBean.getNickName());
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        printTag(esc);
        addCutPaper(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * Footer used by every receipt: a line feed, the plain mode, a centered credit line, and two
     * more feeds. Because it calls fontSmall, any large mode in effect is cleared before the
     * footer.
     */
    private static void printTag(EscCommand esc) {
        esc.addPrintAndLineFeed();
        fontSmall(esc);
        textCenter(esc, "由示例软件提供技术支持");
        esc.addPrintAndLineFeed();
        esc.addPrintAndLineFeed();
    }


    /**
     * 退款打印
     *
     * @param item
     */
    public static void printTK(OrderListBean item, String title) {
        // Refund voucher whose first line is the title passed by the caller. The rest follows
        // printSQDD, with refund amounts in place of the credit totals and with no delivery or
        // signature lines.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗

        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText(title);
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        fontSmall(esc);
        esc.addText("票号:" + item.getTicketNumber());
        esc.addPrintAndLineFeed();
        esc.addText("码单:" + item.getCodeNumber());
        esc.addPrintAndLineFeed();


        fontBig(esc);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(userBean.getShopName());
        esc.addPrintAndLineFeed();

        textLeft(esc, "买家：" + item.getBuyerNickName() + "(" + item.getBuyerMobile() + ")");
        if (item.getBuyerCarNum().length() != 0)
            textLeft(esc, "车牌号：" + item.getBuyerCarNum());
        textLeft(esc, "备注：" + item.getRemark());
        fontSmall(esc);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        textLeft(esc, "赊欠时间：" + item.getOrderCreateTime());
        textLeft(esc, "开票时间：" + TimeUtil.getTime(System.currentTimeMillis()));

        textCenter(esc, "货品信息");

        List<OrderListBean.GoodsListBean> orderTable = item.getGoodsList();

        for (int i = 0; i < orderTable.size(); i++) {
            textLeft(esc, (i + 1) + "." + orderTable.get(i).getTitle() + "(" + orderTable.get(i).getCargoOwnerName() + ")");
            String p1 = printThreeData("数量：" + orderTable.get(i).getNum(), "  重量：" + orderTable.get(i).getWeight(), "单价：" + orderTable.get(i).getUnitPrice());
            esc.addText(p1);
            esc.addPrintAndLineFeed();
            textRight(esc, "小计：" + orderTable.get(i).getTotalPrice() + "元");
        }


        textLeft(esc, "------------------------------");

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗
        fontSmall(esc);

        // An order in state 4 prints 0 for both the due and the actual refund. Any other state
        // prints getNowActualPrice on both lines, so the two lines always show the same amount.
        if (item.getOrderState() == 4) {
            textLeft(esc, "应 退：" + 0 + "元");
            textLeft(esc, "实 退：" + 0 + "元");
        } else {
            textLeft(esc, "应 退：" + item.getNowActualPrice() + "元");
            textLeft(esc, "实 退：" + item.getNowActualPrice() + "元");
        }
        textLeft(esc, "------------------------------");

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);

        fontSmall(esc);

        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        try {
            SharedUtils printMap = new SharedUtils(Common.printMap);
            // Same id-keyed counter as the other OrderListBean receipts, with failures swallowed.
            int num = printMap.getIntValue(String.valueOf(item.getId())) + 1;
            printMap.setIntValue(String.valueOf(item.getId()), num);
            textRight(esc, "   第" + printMap.getIntValue(String.valueOf(item.getId())) + "次打印");
        } catch (Exception e) {

        }

        textLeft(esc, "总赊欠：" + item.getBuyerArrearsMoney());

        textLeft(esc, "收银员：" + item.getCashierNickName());
        // Four feed lines rather than eight come before the footer and cut.
        esc.addPrintAndFeedLines((byte) 4);
        printTag(esc);
        addCutPaper(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * Ending sequence used by printSQDD, printFKDD, printMDXQ, printSQ, printZF and printTK: five
     * feed lines, then the library's pulse command on foot F2 with both timing bytes at 255, then
     * the cut.
     */
    private static void addCutPaper(EscCommand esc) {
        esc.addPrintAndFeedLines((byte) 5);
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        esc.addCutPaper();
    }

    /**
     * 修改订单
     *
     * @param map
     */
    public static void printXG(Map<String, Object> map) {

        // Edited-order list: one block per editList entry with ticket, old and new amounts and
        // state, then the total, cashier and time. It ends with the footer but without
        // addCutPaper.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);

        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        textLeft(esc, userBean.getShopName() + "---" + "修改订单");
        esc.addPrintAndLineFeed();

        // editList must be non-null, because the loop below calls size() on it directly.
        List<Map<String, Object>> editList = (List<Map<String, Object>>) map.get("editList");
        P.c(editList);
        // 设置恢复系统默认打印设置
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);


        esc.addPrintAndFeedLines((byte) 2);
        for (int i = 0; i < editList.size(); i++) {
            Map<String, Object> item = editList.get(i);
            textLeft(esc, (i + 1) + ". 买家：" + item.get("buyerName") + "  " + item.get("orderCreateTime"));

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addPrintAndLineFeed();
            // The middle header is 27 bytes wide, so its half-width of 13 lowers the left gap to
            // 19 − 4 − 13 = 2. The right gap, 18 − 13 − 10, is negative, so the right label
            // follows directly.
            String p1 = printThreeData("票号", "原订单金额   修改后订单金额", "  订单状态");
            esc.addText(p1);
            esc.addPrintAndLineFeed();

            // orderState goes through map2DoubleInt and then orderStatus2Tag to become the text in
            // the right column.
            p1 = printThreeData(item.get("ticketNumber") + "", item.get("oldReceivablePrice") + "元   " + item.get("actualPrice") + "   ", ValueUtils.orderStatus2Tag(ValueUtils.map2DoubleInt(item.get("orderState"))));
            esc.addText(p1);
            esc.addPrintAndLineFeed();

            try {
                SharedUtils printMap = new SharedUtils(Common.printMap);
                // Per-entry counter keyed by each edited order's id.
                int num = printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id")))) + 1;
                printMap.setIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id"))), num);
                textRight(esc, "   第" + printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(item.get("id")))) + "次打印");
            } catch (Exception e) {
            }
        }
        textLeft(esc, "--------------------------------");
        textLeft(esc, "合计金额：" + ValueUtils.map2Double(map.get("totalMoney")));

        textLeft(esc, "--------------------------------");
        textLeft(esc, "收银员：" + userBean.getNickName());
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        printTag(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * 流水
     *
     * @param map
     */
    public static void printLS(Map<String, Object> map) {

        // Historical shift hand-over sheet built from map's handOverTime and its statistics
        // sub-map. Each amount goes through map2DoubleText.
        P.c("打印清单");
        P.c(map);
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);

        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        textLeft(esc, userBean.getShopName() + "---" + "历史收银交账单");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        textLeft(esc, "交账日期：" + map.get("handOverTime"));
        esc.addPrintAndFeedLines((byte) 2);

        // statistics must be present, or the first statistics.get call throws NullPointerException
        // before anything is sent.
        Map<String, Object> statistics = (Map<String, Object>) map.get("statistics");
        textLeft(esc, "------------缴款金额------------------");
        textLeft(esc, "当班实收：" + ValueUtils.map2DoubleText(statistics.get("nowRealIncome")));

        textLeft(esc, "现   金：" + ValueUtils.map2DoubleText(statistics.get("cashMoney")));

        textLeft(esc, "支 付 宝：" + ValueUtils.map2DoubleText(statistics.get("aliMoney")));

        textLeft(esc, "微   信：" + ValueUtils.map2DoubleText(statistics.get("weChatMoney")));

        textLeft(esc, "其   他：" + ValueUtils.map2DoubleText(statistics.get("otherMoney")));

        textLeft(esc, "银   联：" + ValueUtils.map2DoubleText(statistics.get("unionMoney")));
        textLeft(esc, "--------------------------------");
        textLeft(esc, "历史还款：" + ValueUtils.map2DoubleText(statistics.get("historyRepayMoney")));
        try {
            SharedUtils printMap = new SharedUtils(Common.printMap);
            // The counter key comes from the statistics id, not from a top-level id in map.
            int num = printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(statistics.get("id")))) + 1;
            printMap.setIntValue(String.valueOf(ValueUtils.map2DoubleInt(statistics.get("id"))), num);
            textRight(esc, "   第" + printMap.getIntValue(String.valueOf(ValueUtils.map2DoubleInt(statistics.get("id")))) + "次打印");
        } catch (Exception e) {
        }
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        esc.addPrintAndFeedLines((byte) 3);
        printTag(esc);
        // Feed lines and the footer end the sheet; no cut is added before sending.
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * 整车
     *
     * @param ownerName 货主名
     * @param list      配货数据
     */
    public static void printZC(String ownerName, List<Map<String, Object>> list) {
        // Whole-vehicle summary for one cargo owner. For each row of list it prints the title, a
        // column header and the saleNum, saleWeight and saleMoney values. There is no print
        // counter and no cut.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);

        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        textLeft(esc, userBean.getShopName() + "---" + "整车统计");
        esc.addPrintAndLineFeed();


        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        textLeft(esc, "货主：" + ownerName);
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        esc.addPrintAndFeedLines((byte) 2);

        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            textLeft(esc, (i + 1) + "." + map.get("title"));
            // For ("件数","重量","货款") the gaps are 19 − 4 − 2 = 13 and 18 − 2 − 4 = 12, trimmed to
            // 11, giving a 36-byte line.
            esc.addText(printThreeData("件数", "重量", "货款"));
            esc.addPrintAndLineFeed();
            // String.valueOf prints a missing key as "null" instead of throwing.
            esc.addText(printThreeData(String.valueOf(map.get("saleNum")), String.valueOf(map.get("saleWeight")), String.valueOf(map.get("saleMoney"))));
            esc.addPrintAndLineFeed();
        }


        esc.addPrintAndFeedLines((byte) 3);
        printTag(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * 当班统计单
     */
    public static void printDB(String ownerName, List<Map<String, Object>> list) {
        // Same layout as printZC, but for the shift: it prints ownerName in the same owner line
        // and reads dutyNum, dutyWeight and dutyOverchargeMoney.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);

        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        textLeft(esc, userBean.getShopName() + "---" + "当班统计");
        esc.addPrintAndLineFeed();

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        textLeft(esc, "货主：" + ownerName);
        textLeft(esc, "打印时间：" + TimeUtil.getTime(System.currentTimeMillis()));
        esc.addPrintAndFeedLines((byte) 2);

        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            textLeft(esc, (i + 1) + "." + map.get("title"));
            esc.addText(printThreeData("件数", "重量", "货款"));
            esc.addPrintAndLineFeed();
            // The third column shows dutyOverchargeMoney under the 货款 header.
            esc.addText(printThreeData(String.valueOf(map.get("dutyNum")), String.valueOf(map.get("dutyWeight")), String.valueOf(map.get("dutyOverchargeMoney"))));
            esc.addPrintAndLineFeed();
        }

        esc.addPrintAndFeedLines((byte) 3);
        printTag(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

    /**
     * 还款
     *
     * @param map
     */
    public static void printHK(Map<String, Object> map) {

        // Historical repayment list: one block per historyRepaymentList entry, then the total and
        // cashier. Unlike the other lists, it prints no print time and keeps no counter.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON); // 设置为加粗


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);

        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        textLeft(esc, userBean.getShopName() + "---" + "历史还款清单");
        esc.addPrintAndLineFeed();

        // historyRepaymentList must be non-null, or size() in the loop throws before sending.
        List<Map<String, Object>> historyRepaymentList = (List<Map<String, Object>>) map.get("historyRepaymentList");
        P.c(historyRepaymentList);
        // 设置恢复系统默认打印设置
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);


        esc.addPrintAndFeedLines((byte) 2);
        for (int i = 0; i < historyRepaymentList.size(); i++) {
            Map<String, Object> item = historyRepaymentList.get(i);
            textLeft(esc, (i + 1) + ". 买家：" + item.get("buyerNickName") + "  " + item.get("repaymentTime"));

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addPrintAndLineFeed();
            // The middle header is 20 bytes, so the left gap is 19 − 4 − 10 = 5. The right header
            // is 10 bytes, so 18 − 10 − 10 is negative and no right padding is added.
            String p1 = printThreeData("票号", "还款金额     货主   ", "    操作员");
            esc.addText(p1);
            esc.addPrintAndLineFeed();

            List<Map<String, Object>> orderTable = (List<Map<String, Object>>) item.get("goodsList");
            // The operator column always shows the cached user's nickname, not a value from the
            // entry. The owner comes from the first goods entry, so an empty goodsList throws
            // IndexOutOfBoundsException.
            p1 = printThreeData(item.get("ticketNumber") + "", item.get("repaymentPrice") + "      " + orderTable.get(0).get("cargoOwnerName") + "     ", userBean.getNickName());
            esc.addText(p1);
            esc.addPrintAndLineFeed();
            esc.addPrintAndLineFeed();
        }
        textLeft(esc, "--------------------------------");
        textLeft(esc, "合计金额：" + ValueUtils.map2Double(map.get("totalMoney")));

        textLeft(esc, "--------------------------------");
        textLeft(esc, "收银员：" + userBean.getNickName());

        // Only the footer follows; this list is sent without addCutPaper.
        printTag(esc);
        List<byte[]> collect = esc.getCommand()
                .stream()
                .map(bytes -> {
                    return new byte[]{bytes};
                })
                .collect(Collectors.toList());
        CbtManager.getInstance().sendData(collect, new SendDataCallback() {
            @Override
            public void sendSuccess() {
                ToastUtils.showShort("已发送打印");
            }

            @Override
            public void sendError(Throwable e) {

            }
        });

    }

}
