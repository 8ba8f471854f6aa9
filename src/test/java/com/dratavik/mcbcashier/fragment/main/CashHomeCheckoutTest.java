/*
 * Runs the cashier home's checkout flows under Robolectric against the test backend. The home
 * opens in setUp, and data is seeded with SeedSupport.post calls to the pad endpoints. A test
 * usually fills the cart with addLine, opens the payment dialog with checkout, and may pick a
 * buyer with pickBuyer. It then pays with pay, which answers the prompt and waits for the dialog
 * to close and a success toast. Results are read back through lastOrder, the order with the
 * highest id on the first list page, or from receipts captured by PrinterSupport.
 */
package com.dratavik.mcbcashier.fragment.main;

import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.addLine;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.click;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.confirm;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.dialog;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.keys;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.list;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.row;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.shown;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.text;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.waitCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.view.dialog.AddBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.BasketDialog;
import com.dratavik.mcbcashier.view.dialog.DeliveryWorkerDialog;
import com.dratavik.mcbcashier.view.dialog.SelectBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.StockShortageDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The cashier home's orders: J14-J21 and the stock shortage at checkout. */
@RunWith(RobolectricTestRunner.class)
public class CashHomeCheckoutTest {

    /**
     * Replaced in j21, where editing an order opens a new cashier home page.
     */
    private CashHomeFragment home;

    @Before
    public void setUp() {
        // Cleared before the home opens, so only tests that call PrinterSupport.connect have a
        // printer.
        PrintCommon.isConnected = false;
        home = CashHomeTest.openHome();
    }

    private static int buyer(String name, String phone) {
        // The name goes in remark and the phone in account. Returns the userId the backend
        // assigns, which tests use to seed carts and read buyer details.
        return SeedSupport.post("/v2/pad/buyer_center/addOrUpdateBuyer", "remark", name, "account", phone)
                .getAsJsonObject().get("userId").getAsInt();
    }

    /** Opens the picker from the checkout dialog, taps the buyer with that name and waits for the dialog to show it. */
    private static void pickBuyer(TakeOrderDialog pay, String name) {
        click(pay.findViewById(R.id.rll_select_buyer));
        SelectBuyerDialog picker = dialog(SelectBuyerDialog.class);
        RecyclerView buyers = picker.findViewById(R.id.rv_buyer);
        // The temporary customer is always listed, so more than one row means seeded buyers have
        // loaded.
        waitUntil("the buyers", () -> buyers.getAdapter().getItemCount() > 1);
        for (int i = 0; ; i++) {
            // Rows show the phone followed by the name, hence endsWith.
            if (text(row(buyers, i), R.id.tv_name).endsWith(name)) {
                click(row(buyers, i));
                // The choice reaches the payment dialog after a delay, so its buyer label is
                // awaited.
                waitUntil("the buyer", () -> name.equals(text(pay.getWindow().getDecorView(), R.id.tv_buyer)));
                return;
            }
        }
    }

    private TakeOrderDialog checkout() {
        click(home.rtvTakeOrder);
        return dialog(TakeOrderDialog.class);
    }

    /** Pays in cash as the dialog stands and waits for the success toast. */
    private static void pay(TakeOrderDialog pay, String confirmText) {
        click(pay.findViewById(R.id.rtv_cash_register));
        // confirmText is the prompt expected after the cash button, carrying the amount paid.
        confirm(confirmText);
        waitUntil("the order", () -> !pay.isShowing());
        // Walks the view of every toast shown so far for a TextView reading exactly the success
        // text.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> holds(t.getView(), "操作成功")));
    }

    private static boolean holds(View view, String text) {
        // Depth-first over the tree. Returns true at the first TextView whose whole text equals
        // text, so partial matches do not count.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return view instanceof TextView && ((TextView) view).getText().toString().equals(text);
    }

    /** The newest order the stand-in holds. */
    private static JsonObject lastOrder() {
        // Takes the largest id among the first 15 orders; returns null when the list is empty.
        JsonObject last = null;
        for (JsonElement e : list(SeedSupport.post("/v2/pad/order/getOrderList", "pageNum", "1", "pageSize", "15"))) {
            if (last == null || e.getAsJsonObject().get("id").getAsInt() > last.get("id").getAsInt()) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    @Test
    public void j14SavesTheCartAsACodeOrder() {
        addLine(home, "苹果", "2", 1);
        click(home.rtvSaveOrder);
        waitUntil("the code order", () -> "码单保存成功".equals(latestToast()));
        waitCart(home, 0);
        // Saving reserves stock: the apple's 10 件 less the 2 saved leaves 8件.
        waitUntil("the stock", () -> "8件".equals(text(row(home.rvGoods, 2), R.id.tv_stock)));
        waitUntil("the banner", () -> home.tvLastOrder.getText().toString().contains("码单"));
        // 2 apples × 80 = 160 on the banner.
        assertTrue(home.tvLastOrder.getText().toString().endsWith("合计160元"));
        assertEquals(1, list(SeedSupport.post("/v2/pad/code_order/getCodeOrderList")).size());
    }

    @Test
    public void j15TakesCashAndWholeOrderCreditAndPrintsEachReceipt() {
        buyer("张三", "13912345678");
        // Captures printed output so receipts can be read as text.
        PrinterSupport printer = PrinterSupport.connect();
        addLine(home, "苹果", "2", 1);
        TakeOrderDialog cash = checkout();
        View window = cash.getWindow().getDecorView();
        // 160 is due; keying 150 sets the paid amount and leaves 10.0 unpaid.
        assertEquals("160.0", text(window, R.id.tv_ying_shou));
        keys(cash.findViewById(R.id.keyboardView), "150");
        assertEquals("150.0", text(window, R.id.tv_shi_shou));
        assertEquals("10.0", text(window, R.id.editText));
        pay(cash, "该订单现金支付150.0，是否确认?");
        String receipt = printer.waitFor("收货人签名");
        assertTrue(receipt, receipt.contains("付款凭证") && receipt.contains("买家：临时客户")
                && receipt.contains("1.苹果(老王)") && receipt.contains("总   计：160.0元") && receipt.contains("实   付：150.0元"));
        // The order stores the 150 paid, not the 160 due.
        assertEquals("150", lastOrder().get("actualPrice").getAsString());
        waitUntil("the banner", () -> home.tvLastOrder.getText().toString().contains("合计150元"));

        // The cart must be empty before the second sale starts.
        waitCart(home, 0);
        addLine(home, "西瓜", "10", 1);
        TakeOrderDialog credit = checkout();
        // A named buyer is picked, whom the receipt and the order then show as owing the credit.
        pickBuyer(credit, "张三");
        click(credit.findViewById(R.id.rll_credit));
        // 10 of the watermelon come to 35, all owed.
        confirm("该订单整单赊欠35.0，是否确认?");
        waitUntil("the credit order", () -> !credit.isShowing());
        receipt = printer.waitFor("总赊欠");
        assertTrue(receipt, receipt.contains("赊欠凭证") && receipt.contains("买家：张三(13912345678)")
                && receipt.contains("1.西瓜(老王)") && receipt.contains("总   计：35.0元") && receipt.contains("本单下欠：35.0元"));
        JsonObject order = lastOrder();
        assertEquals("张三", order.get("buyerNickName").getAsString());
        // The test expects state 2 for a whole-order credit.
        assertEquals(2, order.get("orderState").getAsInt());
        assertEquals("35", order.get("nowArrearsPrice").getAsString());
    }

    @Test
    public void j16RecordsReturnedBasketsAtPayment() {
        int zhang = buyer("张三", "13912345678");
        // Seeds an earlier sale: a cart tab for the buyer, 3 apples with 3 big baskets, then a
        // cash order. The buyer then owes 3 baskets.
        int tab = SeedSupport.post("/v2/pad/shopCarTab/addShopCarTab", "userId", "" + zhang).getAsJsonObject().get("id").getAsInt();
        JsonObject apple = list(SeedSupport.post("/v2/pad/goodsBatch/getGoodsListInBatch", "goodsBatchId", "0")).get(0).getAsJsonObject();
        SeedSupport.post("/v2/pad/shopCar/addGoodsToShopCar", "tabId", "" + tab, "goodsInBatchId", apple.get("id").getAsString(),
                "num", "3", "unitPrice", "50", "basketNum", "3");
        SeedSupport.post("/v2/pad/pad_order/createOrder", "tabId", "" + tab, "payWay", "cash", "actualPrice", "240");

        addLine(home, "西瓜", "10", 1);
        TakeOrderDialog pay = checkout();
        pickBuyer(pay, "张三");
        click(pay.findViewById(R.id.rtv_basket));
        BasketDialog baskets = dialog(BasketDialog.class);
        View view = baskets.getWindow().getDecorView();
        waitUntil("the owed baskets and the basket names",
                () -> "差3个".equals(text(view, R.id.item0_tip)) && "大筐".equals(text(view, R.id.item0)));
        assertEquals("大筐", text(view, R.id.item0));
        assertEquals("差0个", text(view, R.id.item2_tip));
        assertEquals("30", text(view, R.id.et_price_big));
        // Two big baskets returned at 30 each: refund 60.00.
        keys(baskets.findViewById(R.id.keyboardView), "2.");
        assertEquals("合计应退：60.00元", text(view, R.id.tv_refund));
        click(baskets.findViewById(R.id.rtv_ok));

        View window = pay.getWindow().getDecorView();
        assertEquals("-60.00", text(window, R.id.tv_shou_kuang));
        // 35 due less the 60 refund gives −25. The dialog switches to refunding, and credit is
        // disabled.
        assertEquals("-25.00", text(window, R.id.tv_he_ji));
        assertEquals("实退", text(window, R.id.tv_shi_shou_title));
        assertFalse(pay.findViewById(R.id.rll_credit).isEnabled());
        pay(pay, "该订单现金支付25.00，是否确认?");
        JsonObject in = lastOrder().getAsJsonObject("basketInRecord");
        assertEquals(2, in.get("bigBasketCount").getAsInt());
        // 3 owed less 2 returned leaves 1.
        assertEquals(1, SeedSupport.post("/v2/pad/buyer_center/getBuyerDetails", "userId", "" + zhang)
                .getAsJsonObject().get("bigBasketCount").getAsInt());
    }

    @Test
    public void j17SendsTheChosenDeliveryWorkerAndPrintsNothing() throws Exception {
        PrinterSupport printer = PrinterSupport.connect();
        AppTestSupport.backend().addDeliveryWorker("李师傅", "13700000001");
        AppTestSupport.backend().addDeliveryWorker("王师傅", "13700000002");
        addLine(home, "苹果", "1", 1);
        TakeOrderDialog pay = checkout();
        click(pay.findViewById(R.id.rll_delivery_worker));
        DeliveryWorkerDialog workers = dialog(DeliveryWorkerDialog.class);
        ViewGroup rows = workers.findViewById(R.id.ll_list);
        // One row for each worker added.
        assertEquals(2, rows.getChildCount());
        click(rows.getChildAt(1));
        assertEquals("王师傅", text(pay.getWindow().getDecorView(), R.id.tv_delivery_worker));
        pay(pay, "该订单现金支付80.0，是否确认?");
        assertEquals("王师傅", lastOrder().get("deliveryName").getAsString());
        // Gives any printing started by the payment time to arrive before the printer output is
        // checked.
        Thread.sleep(300);
        AppTestSupport.idle();
        assertEquals("", printer.text());
    }

    @Test
    public void j18SwappedPayButtonsStaySwappedInTheNextDialog() {
        addLine(home, "苹果", "1", 1);
        TakeOrderDialog first = checkout();
        View pay = first.findViewById(R.id.rtv_cash_register);
        ViewGroup creditFrame = (ViewGroup) first.findViewById(R.id.rll_credit).getParent();
        // A long press on the cash button asks to swap it with the credit button.
        assertTrue(pay.performLongClick());
        confirm("是否确定与整单赊欠按钮互换位置?");
        // After the swap, the cash button sits in the credit button's frame.
        assertEquals(creditFrame, pay.getParent());
        first.cancel();

        TakeOrderDialog second = checkout();
        View pay2 = second.findViewById(R.id.rtv_cash_register);
        // The next dialog opens with the swap kept: the cash button's frame comes first in its
        // row.
        assertEquals(0, ((ViewGroup) pay2.getParent().getParent()).indexOfChild((View) pay2.getParent()));
        assertTrue(second.findViewById(R.id.rll_credit).performLongClick());
        confirm("是否确定与收银按钮互换位置?");
        assertEquals(1, ((ViewGroup) pay2.getParent().getParent()).indexOfChild((View) pay2.getParent()));
        second.cancel();
        // The layout is kept in the payButtonType preference, which holds 1 after swapping back.
        assertEquals(1, SPStaticUtils.getInt("payButtonType"));
    }

    @Test
    public void j19AddsABuyerThatTheOpenPickerShows() {
        click(home.rllSelectBuyer);
        SelectBuyerDialog picker = dialog(SelectBuyerDialog.class);
        RecyclerView buyers = picker.findViewById(R.id.rv_buyer);
        // Only the temporary customer exists at first.
        waitUntil("the buyers", () -> buyers.getAdapter().getItemCount() == 1);
        click(picker.findViewById(R.id.rtv_add_buyer));
        AddBuyerDialog add = dialog(AddBuyerDialog.class);
        click(add.findViewById(R.id.tv_ok));
        // Confirming an empty form shows the name field's hint as the toast.
        assertEquals(((EditText) add.findViewById(R.id.et_name)).getHint().toString(), latestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800001111");
        ((EditText) add.findViewById(R.id.et_car_number)).setText("粤A12345");
        click(add.findViewById(R.id.tv_ok));
        waitUntil("the new buyer", () -> "操作成功!".equals(latestToast()));
        // The open picker refreshes to show the new buyer.
        waitUntil("the refreshed picker", () -> buyers.getAdapter().getItemCount() == 2);
        assertEquals("13800001111李四", text(row(buyers, 1), R.id.tv_name));
        assertEquals("粤A12345", list(SeedSupport.post("/v2/pad/user/searchBuyer", "search", "李四"))
                .get(0).getAsJsonObject().get("carNum").getAsString());
    }

    @Test
    public void j20HidesABuyerButNotTheTemporaryCustomer() {
        buyer("张三", "13912345678");
        click(home.rllSelectBuyer);
        SelectBuyerDialog picker = dialog(SelectBuyerDialog.class);
        RecyclerView buyers = picker.findViewById(R.id.rv_buyer);
        waitUntil("the buyers", () -> buyers.getAdapter().getItemCount() == 2);
        // Row 0 is the temporary customer, which refuses deletion.
        click(row(buyers, 0).findViewById(R.id.tv_del));
        assertEquals("无法删除", latestToast());
        click(row(buyers, 1).findViewById(R.id.tv_del));
        confirm("是否删除张三?");
        waitUntil("the hidden buyer", () -> "删除成功".equals(latestToast()));
        // A successful deletion closes the picker.
        assertFalse(picker.isShowing());
        assertEquals(1, list(SeedSupport.post("/v2/pad/user/searchBuyer", "search", "")).size());
    }

    @Test
    public void j21ChangesAnOrderFromItsDetail() {
        addLine(home, "苹果", "2", 1);
        pay(checkout(), "该订单现金支付160.0，是否确认?");
        int orderId = lastOrder().get("id").getAsInt();

        FragmentActivity main = home.getActivity();
        // Opens the page of the second bottom tab. Its second title shows the order list, child
        // fragment 1.
        click(main.findViewById(R.id.layoutTab02));
        Fragment buyers = AppTestSupport.topPage(main);
        click(((SlidingTabLayout) buyers.getView().findViewById(R.id.tab_layout)).getTitleView(1));
        View list = buyers.getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = list.findViewById(R.id.rv_common);
        waitUntil("the order list", () -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0).findViewById(R.id.ll_detail));
        OrderDetailFragment detail = (OrderDetailFragment) AppTestSupport.topPage(main);
        View change = detail.getView().findViewById(R.id.rtv_take_orders);
        // The change button becomes visible once the detail has loaded.
        waitUntil("the detail", () -> change.getVisibility() == View.VISIBLE);
        click(change);
        confirm("是否操作改单？");
        // Confirming opens the order in a new cashier home page, so home is replaced.
        waitUntil("the edit page", () -> AppTestSupport.topPage(main) instanceof CashHomeFragment);
        home = (CashHomeFragment) AppTestSupport.topPage(main);
        waitCart(home, 1);
        waitUntil("the goods", () -> home.rvGoods.getAdapter().getItemCount() == 3);
        // In edit mode the title and confirm label change, the save-order button is gone and a
        // back arrow shows.
        assertEquals("改单", home.tvShopName.getText().toString());
        assertEquals("确认修改", home.rtvTakeOrder.getText().toString());
        assertEquals(View.GONE, home.rtvSaveOrder.getVisibility());
        assertEquals(View.VISIBLE, home.leftBack.getVisibility());

        // Keying 3 on the line changes its count from 2 to 3: 3 × 80 = 240.
        click(row(home.rvShopCart, 0));
        keys(home.keyboardView, "3");
        click(home.rtvOk);
        waitUntil("the edited line", () -> "240".equals(home.tvTotalPrice1.getText().toString()));
        pay(checkout(), "该订单现金支付240.0，是否确认?");
        JsonObject order = lastOrder();
        // The edit updates the same order instead of adding one: same id, isEditOrder 1, new
        // price, still a single order.
        assertEquals(orderId, order.get("id").getAsInt());
        assertEquals(1, order.get("isEditOrder").getAsInt());
        assertEquals("240", order.get("actualPrice").getAsString());
        assertEquals(1, list(SeedSupport.post("/v2/pad/order/getOrderList", "pageNum", "1", "pageSize", "15")).size());
    }

    @Test
    public void aSaleBeyondTheStockShowsTheShortage() {
        // 12 apples against a stock of 10.
        addLine(home, "苹果", "12", 1);
        click(home.rtvTakeOrder);
        StockShortageDialog shortage = dialog(StockShortageDialog.class);
        View view = shortage.getWindow().getDecorView();
        waitUntil("the details", () -> text(view, R.id.tv_message).contains("库存不足"));
        assertEquals("库存不足", text(view, R.id.tv_title));
        assertEquals("苹果(老王 1) 库存不足，剩余10件", text(view, R.id.tv_message));
        // The shortage dialog shows in place of the payment dialog.
        assertNull(shown(TakeOrderDialog.class));
    }
}
