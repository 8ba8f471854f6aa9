/*
 * Tests an order's detail page, always opened from row 1, 2 or 3 of the buyer tab's order list,
 * against a freshly seeded backend. open() navigates there and keeps the list view in a field so
 * later checks can see the list refresh. confirm() answers the app's confirm dialog after checking
 * its message. order() and arrears() read state straight from the backend, so the effect of each
 * action is checked without going through the UI. The tests cover what the page shows, reprinting,
 * returning, voiding, delivering, repaying, and the actions hidden for another seller's order.
 */
package com.dratavik.mcbcashier.fragment;

import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.click;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.laidOut;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.rows;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.shown;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's detail, opened from the order list (rows: 0 paid 20, 1 credit 50, 2 李四's credit 15,
 * 3 credit 36): J39 what it shows, J40 reprint, J41 return, J42 void, J43 delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailFragmentTest {

    private BuyerManageFragmentTest.Seed seed;
    private MainActivity main;
    /**
     * This field is set by each open() call, and j41 and j43 use it after leaving or reloading the
     * detail page.
     */
    private View list;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        seed = BuyerManageFragmentTest.Seed.orders();
        main = AppTestSupport.loginToMain();
    }

    /**
     * The wait for tv_num to be longer than 3 characters means more than the three-character
     * ticket prefix is shown, so the ticket number has loaded.
     */
    private View open(int row) {
        list = OrderManageFragmentTest.openOrderList(main);
        click(rows(list).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_detail));
        waitUntil("the detail", () -> AppTestSupport.topPage(main) instanceof OrderDetailFragment);
        View root = AppTestSupport.topPage(main).getView();
        waitUntil("the order", () -> text(root, R.id.tv_num).length() > 3);
        return root;
    }

    /**
     * This takes the latest DefaultConfirmDialog, fails if its message differs, and then presses
     * confirm.
     */
    private static void confirm(String message) {
        DefaultConfirmDialog dialog = shown(DefaultConfirmDialog.class);
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_message));
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /**
     * This posts to the backend directly and returns the order's JSON, so its fields can be
     * compared with what the page shows.
     */
    private static JsonObject order(int id) {
        return SeedSupport.post("/v2/pad/order/getOrderDetails", "id", "" + id).getAsJsonObject();
    }

    /**
     * Only VISIBLE counts, so GONE and INVISIBLE are both treated as hidden.
     */
    private static boolean shows(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void j39ACreditOrderShowsItsGoodsAmountsHistoryAndActions() {
        View root = open(1);
        // The expected ticket is read from seed.credit[1], which ties list row 1 to that order.
        assertEquals("票号:" + order(seed.credit[1]).get("ticketNumber").getAsString(), text(root, R.id.tv_num));
        assertEquals("张三13800000001", text(root, R.id.tv_buyer));
        assertEquals("2024-05-03 10:00:00", text(root, R.id.tv_time));
        assertEquals("50.0", text(root, R.id.total));
        assertEquals("0.0", text(root, R.id.shishou));
        assertEquals(1, laidOut(root.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        assertEquals(1, laidOut(root.findViewById(R.id.rtv_code_record)).getAdapter().getItemCount());
        // All five actions show for an order made by the logged-in seller.
        // anotherSellersOrderHidesReturnVoidAndChange checks the opposite case.
        for (int id : new int[] {R.id.rtv_cash_register, R.id.rtv_delete, R.id.rtv_delete1, R.id.rtv_delete2, R.id.rtv_take_orders}) {
            assertTrue(shows(root, id));
        }
        assertEquals(View.GONE, root.findViewById(R.id.bak_lay).getVisibility());
    }

    @Test
    public void j40TheCreditReceiptIsReprintedAndTheOrderMarkedDelivered() {
        PrinterSupport printer = PrinterSupport.connect();
        View root = open(1);
        click(root.findViewById(R.id.ll_print1));
        // This waits for the signature line before checking the receipt's content.
        String out = printer.waitFor("收货人签名");
        assertTrue(out, out.contains("赊欠凭证") && out.contains("买家：张三(13800000001)"));
        // The buyer's total credit is 86 because it adds this order's 50 to the other credit of 36
        // (row 3).
        assertTrue(out, out.contains("总   计：50.0元") && out.contains("本单下欠：50.0元") && out.contains("总赊欠：86"));
        // Reprinting also sets the order's sendState to 1; the backend is polled until that shows.
        waitUntil("the delivery", () -> order(seed.credit[1]).get("sendState").getAsInt() == 1);
    }

    @Test
    public void j41AReturnedCreditOrderLeavesTheBuyersCredit() {
        // Row 3 is the credit order of 36, so returning it lowers the buyer's arrears from 86 to
        // 50.
        View root = open(3);
        click(root.findViewById(R.id.rtv_delete));
        confirm("确定操作退单吗？");
        waitUntil("back on the list", () -> !(AppTestSupport.topPage(main) instanceof OrderDetailFragment));
        assertEquals("退单成功", latestToast());
        // The list kept by open() has reloaded, and row 3 now carries the returned tag.
        waitUntil("the returned tag", () -> text(rows(list).findViewHolderForAdapterPosition(3).itemView, R.id.item1).equals("退货"));
        assertEquals(50, arrears(seed.zhang), 0.001);
    }

    @Test
    public void j42AVoidedOrderLosesItsActions() {
        // Row 0 is the paid order of 20, which is the one voided here.
        View root = open(0);
        click(root.findViewById(R.id.rtv_delete1));
        confirm("是否作废订单");
        // The page reloads after voiding; the void button disappearing marks that reload.
        waitUntil("the reload", () -> !shows(root, R.id.rtv_delete1));
        assertEquals("操作成功", latestToast());
        for (int id : new int[] {R.id.rtv_delete, R.id.rtv_delete2, R.id.rtv_take_orders, R.id.rtv_cash_register}) {
            assertFalse(shows(root, id));
        }
        // After voiding, the backend reports orderState 4 for the order.
        assertEquals(4, order(seed.paid).get("orderState").getAsInt());
    }

    @Test
    public void j43AnOrderIsMarkedDelivered() {
        // Row 2 is the other buyer's credit order of 15.
        View root = open(2);
        click(root.findViewById(R.id.rtv_delete2));
        confirm("是否操作送货");
        waitUntil("the answer", () -> "操作成功".equals(latestToast()));
        assertEquals(1, order(seed.liCredit).get("sendState").getAsInt());
        // The list's status badge, 4 at first as j38 shows, drops to 3 after one delivery.
        waitUntil("the list's badge", () -> text(list, R.id.status).equals("3"));
    }

    @Test
    public void j35TheKeyedAmountRepaysAndTheRestOfTheCreditIsDiscounted() {
        PrinterSupport printer = PrinterSupport.connect();
        View root = open(1);
        click(root.findViewById(R.id.rtv_cash_register));
        waitUntil("the cashier dialog", () -> BuyerManageFragmentTest.hasShown(TakeOrderDialog.class));
        TakeOrderDialog pay = shown(TakeOrderDialog.class);
        assertEquals("50.0", text(pay.getWindow().getDecorView(), R.id.tv_ying_shou));
        click(pay.findViewById(R.id.tv_4));
        click(pay.findViewById(R.id.tv_5));
        // After the keys 4 and 5, the field reads 5.0 and the confirm asks for 45.0 in cash. Of
        // the 50 owed, 45 is paid and 5 discounted, as the repayment record below shows.
        assertEquals("5.0", text(pay.getWindow().getDecorView(), R.id.editText));
        click(pay.findViewById(R.id.rtv_cash_register));
        confirm("该订单现金支付45.0，是否确认?");
        waitUntil("back on the list", () -> !(AppTestSupport.topPage(main) instanceof OrderDetailFragment));
        // Arrears fall from 86 to 36 because the whole order of 50 is settled: 45 paid plus 5
        // discounted.
        assertEquals(36, arrears(seed.zhang), 0.001);
        JsonObject repayment = SeedSupport.post("/v2/pad/buyer_center/getBuyerRepaymentList", "userId", "" + seed.zhang)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(45, repayment.get("repaymentPrice").getAsDouble(), 0.001);
        assertEquals(5, repayment.get("discountPrice").getAsDouble(), 0.001);
        String out = printer.waitFor("本次还款");
        assertTrue(out, out.contains("上还：50.0") && out.contains("还款单数:1") && out.contains("本次还款:45"));
    }

    @Test
    public void anotherSellersOrderHidesReturnVoidAndChange() {
        // childId is stored before the page opens, so the page treats the order as another
        // seller's. It keeps delivery and cash collection but hides return, void and change.
        SPStaticUtils.put("childId", "999");
        View root = open(1);
        for (int id : new int[] {R.id.rtv_delete, R.id.rtv_delete1, R.id.rtv_take_orders}) {
            assertFalse(shows(root, id));
        }
        assertTrue(shows(root, R.id.rtv_delete2) && shows(root, R.id.rtv_cash_register));
    }

    /**
     * This scans the backend's buyer list for userId and returns that buyer's arrearsMoney. It
     * throws AssertionError if the buyer is missing. j41 and j35 use it.
     */
    static double arrears(int userId) {
        for (JsonElement b : SeedSupport.post("/v2/pad/buyer_center/getBuyerList")
                .getAsJsonObject().getAsJsonArray("list")) {
            if (b.getAsJsonObject().get("userId").getAsInt() == userId) {
                return b.getAsJsonObject().get("arrearsMoney").getAsDouble();
            }
        }
        throw new AssertionError("no buyer " + userId);
    }
}
