/*
 * Exercises the code-order centre reached from the home tab. setUp seeds two goods in one batch,
 * two buyers and three code orders through direct backend posts. Each test then clicks rows, ticks
 * checkboxes, types on dialog keypads and waits for lists, dialogs or toasts to match. The helpers
 * form one chain: openFromHome waits for at least three rows. rows() lays out the buyer list and
 * gathers each buyer's nested order rows, and row() finds one by its code-number label. That lets
 * tick, openDetail and the assertions address orders by number, and results are also checked
 * against the backend's order lists.
 */
package com.dratavik.mcbcashier.fragment;

import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.ble.BleListFrame;
import com.dratavik.mcbcashier.fragment.main.CashHomeFragment;
import com.dratavik.mcbcashier.view.dialog.AddPriceDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The code-order centre, J22-J29, on code orders saved from carts (J14, through the stand-in's own
 * calls): 张三 has two priced orders (20 and 37.5), 李四 one (10) whose 土豆 line still needs its price.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeCenterTest {

    /**
     * Digit key ids indexed by digit, so KEYS[c - '0'] maps a typed character to its keypad view;
     * the order must stay 0 to 9.
     */
    private static final int[] KEYS = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
            R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};

    private MainActivity main;
    /**
     * zhang is a buyer's user id, reused in j27 to add a fourth order; potatoInBatch is the
     * potato's id inside the batch, not its goods id.
     */
    private int zhang, potatoInBatch;
    /**
     * Code numbers returned by createCodeOrder, used to find rows by their label.
     */
    private String zhang1, zhang2, li1;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        main = AppTestSupport.loginToMain();
        int cabbage = SeedSupport.goods("白菜", 0, 10, 1);
        int potato = SeedSupport.goods("土豆", 2, 3, 1);
        int batch = SeedSupport.batch(SeedSupport.owner("王老板"), "B1", cabbage, 100, 100, potato, 0, 500);
        int cabbageInBatch = 0;
        // Entries are matched on goodsId to get their in-batch ids; any entry that is not the
        // cabbage is taken as the potato, which holds only while the batch has these two goods.
        for (JsonElement e : list(SeedSupport.post("/v2/pad/goodsBatch/getGoodsListInBatch", "goodsBatchId", "" + batch))) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == cabbage) {
                cabbageInBatch = e.getAsJsonObject().get("id").getAsInt();
            } else {
                potatoInBatch = e.getAsJsonObject().get("id").getAsInt();
            }
        }
        zhang = buyer("张三", "13900000001");
        int li = buyer("李四", "13900000002");
        // Lines are (goodsInBatchId, num, weight, unitPrice): 2 × 10 gives 张三 an order of 20 and 3
        // × 12.5 one of 37.5. 李四's potato line has unit price 0, so that order totals 10 and still
        // needs a price.
        zhang1 = codeOrder(zhang, cabbageInBatch, "2", "0", "10");
        zhang2 = codeOrder(zhang, cabbageInBatch, "3", "0", "12.5");
        li1 = codeOrder(li, cabbageInBatch, "1", "0", "10", potatoInBatch, "0", "5", "0");
    }

    private static JsonArray list(JsonElement data) {
        // Gson throws if data is not a JSON object or has no array under list.
        return data.getAsJsonObject().getAsJsonArray("list");
    }

    private static int buyer(String name, String mobile) {
        // The created buyer's userId, which carts and code orders refer to.
        return SeedSupport.post("/v2/pad/buyer_center/addOrUpdateBuyer", "remark", name, "account", mobile)
                .getAsJsonObject().get("userId").getAsInt();
    }

    /** A cart for the buyer with lines (goodsInBatchId, num, weight, unitPrice)..., saved as a code order (挂单); its code number. */
    private static String codeOrder(int userId, Object... lines) {
        // Each code order gets its own cart tab; its id ties the added lines to the order created
        // below.
        String tab = SeedSupport.post("/v2/pad/shopCarTab/addShopCarTab", "userId", "" + userId)
                .getAsJsonObject().get("id").getAsString();
        // Steps through the varargs four at a time; a length that is not a multiple of four fails
        // with an index error, and non-String num, weight or price fail the cast.
        for (int i = 0; i < lines.length; i += 4) {
            SeedSupport.post("/v2/pad/shopCar/addGoodsToShopCar", "tabId", tab, "goodsInBatchId", "" + lines[i],
                    "num", (String) lines[i + 1], "weight", (String) lines[i + 2], "unitPrice", (String) lines[i + 3]);
        }
        // The code number is read from the nested order object in the response.
        return SeedSupport.post("/v2/pad/code_order/createCodeOrder", "tabId", tab)
                .getAsJsonObject().getAsJsonObject("order").get("codeNumber").getAsString();
    }

    /** The stand-in's real (settled) orders, newest first. */
    private static JsonArray orders() {
        // Only the first page of 15, which holds every order these tests create.
        return list(SeedSupport.post("/v2/pad/order/getOrderList", "pageNum", "1", "pageSize", "15"));
    }

    // ---- screens ------------------------------------------------------------------------------

    private void openFromHome() {
        // ll_order_center is found through the activity, so this works while the home page holding
        // it is shown.
        main.findViewById(R.id.ll_order_center).performClick();
        // At least three, not exactly, because j27 adds a fourth order before opening.
        waitUntil("the code orders", () -> topPage(main) instanceof CodeCenterFragment && rows().size() >= 3);
    }

    private View view(int id) {
        return topPage(main).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return view(id).getVisibility();
    }

    private static void layout(View v) {
        // An exact 1280 × 2000 measure and layout makes a RecyclerView create its rows without a
        // real window; rows beyond 2000 px would not become children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1280, 2000);
    }

    /** The rows of a RecyclerView after a layout pass. */
    private static List<View> children(View rv) {
        // getChildCount counts only rows created by layout, so the layout pass must come first.
        layout(rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) rv).getChildCount(); i++) {
            out.add(((RecyclerView) rv).getChildAt(i));
        }
        return out;
    }

    /** The centre's order rows, buyer by buyer. */
    private List<View> rows() {
        List<View> out = new ArrayList<>();
        // Returns an empty list when another page is on top, so wait conditions stay false instead
        // of throwing.
        if (topPage(main) instanceof CodeCenterFragment) {
            for (View buyer : children(view(R.id.rv_common))) {
                if (buyer.findViewById(R.id.rv_goods) != null) { // not the empty view
                    out.addAll(children(buyer.findViewById(R.id.rv_goods)));
                }
            }
        }
        return out;
    }

    private List<String> buyersShown() {
        List<String> out = new ArrayList<>();
        for (View buyer : children(view(R.id.rv_common))) {
            // Labels look like "张三 共2单": the name, a space, then the count text.
            out.add(text(buyer, R.id.tv_name) + " " + text(buyer, R.id.tv_num));
        }
        return out;
    }

    private View row(String codeNumber) {
        for (View r : rows()) {
            // The label is the prefix with a full-width colon followed directly by the code
            // number.
            if (text(r, R.id.tv_name).equals("码单号：" + codeNumber)) {
                return r;
            }
        }
        // Throws rather than returning null, so a missing order fails at the lookup with its
        // number.
        throw new AssertionError("no row for " + codeNumber);
    }

    private void tick(String... codeNumbers) {
        for (String c : codeNumbers) {
            // Each click toggles the checkbox, so ticking an already ticked order unticks it; the
            // bottom-bar test relies on this.
            row(c).findViewById(R.id.cb_select).performClick();
            AppTestSupport.idle();
        }
    }

    private void openDetail(String codeNumber) {
        row(codeNumber).findViewById(R.id.tv_detail).performClick();
        // Waits for rows in both the goods list and the code record list, since both fill in after
        // the page opens.
        waitUntil("the detail", () -> topPage(main) instanceof CodeOrderDetailFragment
                && !children(view(R.id.rv_goods)).isEmpty() && !children(view(R.id.rtv_code_record)).isEmpty());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        // Also requires isShowing, because the latest dialog may be an earlier one that was
        // already dismissed.
        waitUntil("a " + type.getSimpleName(), () -> type.isInstance(dialog()) && dialog().isShowing());
        return type.cast(dialog());
    }

    /** Confirms the latest confirm dialog after checking its message. */
    private static void confirm(String message) {
        Dialog d = waitForDialog(DefaultConfirmDialog.class);
        // The message is read through the window's content view.
        assertEquals(message, text(d.findViewById(android.R.id.content), R.id.tv_message));
        d.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle();
    }

    /** Types digits and points on the dialog's keypad. */
    private static void key(Dialog d, String keys) {
        View pad = d.findViewById(R.id.keyboardView);
        for (char c : keys.toCharArray()) {
            // '.' maps to the point key; any other non-digit character would index outside KEYS.
            pad.findViewById(c == '.' ? R.id.tv_point : KEYS[c - '0']).performClick();
            AppTestSupport.idle(); // ButterKnife takes the next click only after the main looper ran
        }
    }

    /** Lets the main looper's clock run on (the home tab loads the cart 500 ms after the jump). */
    private static boolean later() {
        // Returns true so it can head an && chain inside a wait condition, moving the clock 100 ms
        // on every poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    private static void waitForToast(String toast) {
        // Matches the latest toast exactly, not a substring.
        waitUntil("the toast " + toast, () -> toast.equals(latestToast()));
    }

    // ---- jobs -----------------------------------------------------------------------------------

    @Test
    public void j22OpensFromATabHeaderAndBrowsesSearchesAndFilters() {
        // Enters from the buyer tab's header rather than the home page.
        main.findViewById(R.id.layoutTab02).performClick();
        AppTestSupport.idle();
        main.findViewById(R.id.ll_order_center).performClick();
        // Runs the main looper 600 ms on so delayed work posted by the click has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Exactly three here, all orders from setUp.
        waitUntil("the code orders", () -> topPage(main) instanceof CodeCenterFragment && rows().size() == 3);
        // 李四 is listed before 张三, each with their order count.
        assertEquals(List.of("李四 共1单", "张三 共2单"), buyersShown());
        // 李四's zero-priced potato line marks that order as still needing a price.
        assertEquals("待补价", text(row(li1), R.id.tv_state));
        assertEquals("20.00元", text(row(zhang1), R.id.tv_price));
        assertEquals(View.GONE, shown(R.id.ll_bottom));

        tick(zhang2);
        assertEquals(View.VISIBLE, shown(R.id.ll_bottom));
        // 37.5 is shown with two decimals, and the count line reports one selected order.
        assertEquals("37.50", text(R.id.tv_total_price1));
        assertEquals("元（共选1个码单）", text(R.id.tv_code_count));

        EditText search = (EditText) view(R.id.et_search);
        search.setText(zhang1);
        // The search runs on the IME search action, not on the text change alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search", () -> rows().size() == 1);
        assertEquals("码单号：" + zhang1, text(rows().get(0), R.id.tv_name));
        view(R.id.iv_clear).performClick();
        // After clearing, the clock is moved on again before the full list is expected back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil("the full list", () -> rows().size() == 3);

        // letter index 全 L and the more slot, whose popup holds Z: Z keeps 张三
        List<View> letters = children(view(R.id.rv_index));
        assertEquals(View.VISIBLE, shown(R.id.rv_index));
        // The third index entry is the more slot, the only one checked for its icon.
        assertEquals(View.VISIBLE, letters.get(2).findViewById(R.id.iv).getVisibility());
        letters.get(2).performClick();
        // Kept so the biller wait below can tell a new popup from this one by identity.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> others = children(more.getContentView().findViewById(R.id.recyclerView));
        assertEquals("Z", text(others.get(0), R.id.tv_title));
        others.get(0).performClick();
        waitUntil("the Z buyers", () -> buyersShown().equals(List.of("张三 共2单")));

        // biller popup: 全部开单员 and the seller, whose orders stay
        view(R.id.rll_biller).performClick();
        // Waits for a different popup than the letter one, since both come from
        // getLatestPopupWindow.
        waitUntil("the biller popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != more);
        List<View> billers = children(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView));
        assertEquals("全部开单员", text(billers.get(0), R.id.tv_text));
        assertEquals("收银员", text(billers.get(1), R.id.tv_text));
        billers.get(1).performClick();
        // Two rows remain: 张三's two orders, still under the letter filter chosen above.
        waitUntil("the biller's orders", () -> text(R.id.tv_biller).equals("收银员") && rows().size() == 2);
    }

    @Test
    public void theBottomBarFollowsTheSelectionRulesAndTotals() {
        openFromHome();
        // Both of 张三's orders are priced: 20 + 37.5 gives 57.50. With two orders only the cash
        // button shows.
        tick(zhang1, zhang2);
        assertEquals("57.50", text(R.id.tv_total_price1));
        assertEquals("元（共选2个码单）", text(R.id.tv_code_count));
        assertEquals(View.GONE, shown(R.id.rtv_take_orders));
        assertEquals(View.VISIBLE, shown(R.id.rtv_cash_register));
        assertEquals(View.GONE, shown(R.id.rtv_premium));

        // a second buyer, whose order needs a price
        tick(li1);
        // A second buyer with an unpriced order turns the total to "-", hides the count, shows the
        // tip and leaves only the price button.
        assertEquals("-", text(R.id.tv_total_price1));
        assertEquals(View.GONE, shown(R.id.tv_code_count));
        assertEquals(View.VISIBLE, shown(R.id.ll_tips));
        assertEquals(View.GONE, shown(R.id.rtv_take_orders));
        assertEquals(View.GONE, shown(R.id.rtv_cash_register));
        assertEquals(View.VISIBLE, shown(R.id.rtv_premium));

        // that order alone: one buyer, one order, still needing a price
        tick(zhang1, zhang2);
        assertEquals("-", text(R.id.tv_total_price1));
        assertEquals(View.GONE, shown(R.id.ll_tips));
        assertEquals(View.VISIBLE, shown(R.id.rtv_take_orders));
        assertEquals(View.GONE, shown(R.id.rtv_cash_register));
        assertEquals(View.VISIBLE, shown(R.id.rtv_premium));

        // Unticking the last order empties the selection, and the whole bottom bar goes.
        tick(li1);
        assertEquals(View.GONE, shown(R.id.ll_bottom));
    }

    @Test
    public void j23ShowsADetail() {
        openFromHome();
        openDetail(li1);
        assertEquals("码单:" + li1, text(R.id.tv_num));
        assertEquals("李四", text(R.id.tv_buyer));
        // 1 × 10 for the cabbage plus 0 for the unpriced potato.
        assertEquals("10.0", text(R.id.total));
        List<View> goods = children(view(R.id.rv_goods));
        assertEquals(2, goods.size());
        assertEquals("1.白菜", text(goods.get(0), R.id.tv_name));
        assertEquals("单价：10.0元/件", text(goods.get(0), R.id.tv_unit_price));
        assertEquals("2.土豆", text(goods.get(1), R.id.tv_name));
        assertEquals("单价：0.0元/斤", text(goods.get(1), R.id.tv_unit_price));
        View record = children(view(R.id.rtv_code_record)).get(0);
        assertEquals("码单", text(record, R.id.tv_title));
        // The code record's own nested list holds both order lines.
        assertEquals(2, children(record.findViewById(R.id.rv_goods)).size());
    }

    @Test
    public void j24DeletesFromTheListAndFromADetail() {
        openFromHome();
        row(zhang1).findViewById(R.id.tv_delete).performClick();
        // Deletes 张三's first order from its list row.
        confirm("确定删除码单吗？");
        waitForToast("删除成功");
        waitUntil("the list without it", () -> rows().size() == 2);

        openDetail(li1);
        view(R.id.rtv_delete).performClick();
        confirm("确定删除码单吗？");
        // Deleting from a detail returns to the centre, which then shows only 张三's other order.
        waitUntil("the centre again", () -> topPage(main) instanceof CodeCenterFragment && rows().size() == 1);
        assertEquals("删除成功", latestToast());
        assertEquals("码单号：" + zhang2, text(rows().get(0), R.id.tv_name));
        // The backend's code-order list confirms a single order left.
        assertEquals(1, list(SeedSupport.post("/v2/pad/code_order/getCodeOrderList", "pageNum", "1", "pageSize", "15")).size());
    }

    @Test
    public void j25TakesAnOrderIntoACartFromTheListAndFromADetail() {
        openFromHome();
        tick(zhang2);
        // Take-orders shows only for one selected order; the click moves to the home tab's cart.
        view(R.id.rtv_take_orders).performClick();
        waitUntil("the cart of that order", () -> later() && topPage(main) instanceof CashHomeFragment
                && text(R.id.tv_total_price1).equals("37.5"));
        assertTrue(topPage(main).isVisible());

        openFromHome();
        openDetail(zhang1);
        view(R.id.rtv_take_orders).performClick();
        waitUntil("the cart of that order", () -> later() && topPage(main) instanceof CashHomeFragment
                && text(R.id.tv_total_price1).equals("20"));

        // the same order again: it is already in a cart
        openFromHome();
        openDetail(zhang1);
        view(R.id.rtv_take_orders).performClick();
        // 张三's first order was taken above, so a second take shows the already-in-cart dialog
        // instead.
        Dialog inCart = waitForDialog(DefaultConfirmDialog.class);
        assertEquals("该码单已在购物车中", text(inCart.findViewById(android.R.id.content), R.id.tv_message));
        assertEquals("去购物车", text(inCart.findViewById(android.R.id.content), R.id.tv_confirm));
        inCart.findViewById(R.id.tv_confirm).performClick();
        // Moves the clock past the home tab's delayed work before checking the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.idle();
        assertTrue(topPage(main) instanceof CashHomeFragment);
    }

    @Test
    public void j26CollectsPaymentFromTheListAndCreditFromADetail() {
        openFromHome();
        tick(zhang1, zhang2);
        view(R.id.rtv_cash_register).performClick();
        TakeOrderDialog pay = waitForDialog(TakeOrderDialog.class);
        View content = pay.findViewById(android.R.id.content);
        assertEquals("收银", text(content, R.id.title));
        assertEquals("张三", text(content, R.id.tv_buyer));
        // The amount due is 20 + 37.5.
        assertEquals("57.5", text(content, R.id.tv_ying_shou));
        key(pay, "50");
        // Typing 50 leaves 57.5 − 50 = 7.5 in the second field.
        assertEquals("7.5", text(content, R.id.editText));
        pay.findViewById(R.id.rtv_cash_register).performClick();
        // The confirm text repeats the 50 typed as 50.0.
        confirm("该订单现金支付50.0，是否确认?");
        waitForToast("操作成功");
        waitUntil("the list without them", () -> rows().size() == 1);
        assertTrue(!pay.isShowing());
        JsonArray settled = orders();
        // One settled order per code order, both cash, with actualPrice summing to the 50 paid.
        assertEquals(2, settled.size());
        double paid = 0;
        for (JsonElement o : settled) {
            assertEquals("cash", o.getAsJsonObject().get("payWay").getAsString());
            paid += o.getAsJsonObject().get("actualPrice").getAsDouble();
        }
        // Doubles are compared within 0.001.
        assertEquals(50, paid, 0.001);

        // from a detail: credit for 李四's order closes the detail
        openDetail(li1);
        view(R.id.rtv_cash_register).performClick();
        TakeOrderDialog credit = waitForDialog(TakeOrderDialog.class);
        assertEquals("李四", text(credit.findViewById(android.R.id.content), R.id.tv_buyer));
        // The credit button books 李四's whole 10 as owed.
        credit.findViewById(R.id.rll_credit).performClick();
        confirm("该订单整单赊欠10.0，是否确认?");
        waitUntil("the centre again", () -> topPage(main) instanceof CodeCenterFragment && rows().isEmpty());
        // orders() lists newest first, so the credit order is at index 0.
        JsonObject booked = orders().get(0).getAsJsonObject();
        assertEquals("allCredit", booked.get("payWay").getAsString());
        assertEquals(10, booked.get("arrearsPrice").getAsDouble(), 0.001);
    }

    @Test
    public void j27SetsPricesForTheSelectionAndInOneGo() {
        // A fourth order for 张三 with one potato line: num 0, weight 2, unit price 0.
        String zhang3 = codeOrder(zhang, potatoInBatch, "0", "2", "0");
        openFromHome();
        tick(zhang3);
        view(R.id.rtv_premium).performClick();
        AddPriceDialog selected = waitForDialog(AddPriceDialog.class);
        View content = selected.findViewById(android.R.id.content);
        assertEquals("补价", text(content, R.id.title));
        assertEquals("张三", text(content, R.id.kehu));
        // 1/1: one order in the selection being priced.
        assertEquals("1/1", text(content, R.id.showNum));
        // The dialog window is laid out so its lists create their rows before typing.
        layout(selected.getWindow().getDecorView());
        // Typing 3 prices the potato at 3 per unit; over weight 2 that gives the 6.00 checked
        // below.
        key(selected, "3");
        selected.findViewById(R.id.save).performClick();
        waitForToast("操作成功");
        // Four rows now, counting the order added at the start of this test.
        waitUntil("the priced order", () -> rows().size() == 4 && text(row(zhang3), R.id.tv_price).equals("6.00元"));

        // The quick button opens a second price dialog, whose buyer is 李四.
        view(R.id.rtv_quick_premium).performClick();
        waitUntil("the quick dialog", () -> dialog() != selected && dialog() instanceof AddPriceDialog);
        AddPriceDialog all = (AddPriceDialog) dialog();
        content = all.findViewById(android.R.id.content);
        assertEquals("一键补价", text(content, R.id.title));
        assertEquals("李四", text(content, R.id.kehu));
        layout(all.getWindow().getDecorView());
        all.findViewById(R.id.next).performClick();
        layout(all.getWindow().getDecorView());
        // After next and a fresh layout, the second cell of the first left-hand group is the
        // potato line.
        List<View> cells = children(children(all.findViewById(R.id.leftList)).get(0).findViewById(R.id.goodList));
        assertEquals("土豆", text(cells.get(1), R.id.item1));
        assertEquals("元/斤", text(cells.get(1), R.id.item4));
        // Typing 4 prices 李四's potato at 4 over weight 5; with the cabbage's 10 the order becomes
        // 30.00.
        key(all, "4");
        all.findViewById(R.id.save).performClick();
        waitUntil("the priced order", () -> !all.isShowing() && text(row(li1), R.id.tv_price).equals("30.00元"));
    }

    @Test
    public void j28PrintsADetailOnceAPrinterIsConnected() {
        openFromHome();
        openDetail(zhang1);
        view(R.id.ll_print).performClick();
        // Without a connected printer, a toast appears and the Bluetooth list page is pushed over
        // the detail.
        assertEquals("请先连接蓝牙设备", latestToast());
        AppTestSupport.idle();
        assertTrue(topPage(main) instanceof BleListFrame);
        // Popping that page returns to the detail for the second print attempt.
        main.getSupportFragmentManager().popBackStack();
        AppTestSupport.idle();

        PrinterSupport printer = PrinterSupport.connect();
        view(R.id.ll_print).performClick();
        // Waits for output holding the print-time text, then checks the rest of that same output.
        String printed = printer.waitFor("打印时间");
        assertTrue(printed, printed.contains("码单详情"));
        assertTrue(printed, printed.contains("码单:" + zhang1));
        assertTrue(printed, printed.contains("买家：张三(13900000001)"));
        assertTrue(printed, printed.contains("1.白菜(王老板)"));
        assertTrue(printed, printed.contains("小计：20.0元"));
        // Both totals are 2 × 10 for 张三's first order.
        assertTrue(printed, printed.contains("总   计：20.0元"));
    }

    @Test
    public void j29ListsTheRecordHistoryAndFiltersItByCodeNumber() {
        openFromHome();
        view(R.id.rtv_code_record).performClick();
        waitUntil("the records", () -> topPage(main) instanceof CodeOrderRecordFragment
                && children(view(R.id.rv_common)).size() == 3);
        View newest = children(view(R.id.rv_common)).get(0);
        // The first record is 李四's order, the last one created in setUp.
        assertEquals(li1, text(newest, R.id.tv_num));
        assertEquals("李四", text(newest, R.id.tv_buyer));
        assertEquals("收银员", text(newest, R.id.tv_biller));
        assertTrue(text(newest, R.id.goods).startsWith("白菜 "));

        ((EditText) view(R.id.et_search)).setText(zhang2);
        List<View> found = children(view(R.id.rv_common));
        assertEquals(1, found.size());
        assertEquals("张三", text(found.get(0), R.id.tv_buyer));
        view(R.id.iv_clear).performClick();
        // Clearing restores all three records at once.
        assertEquals(3, children(view(R.id.rv_common)).size());
    }
}
