/*
 * Checks the shift statistics screens against one seeded shift of tickets, a credit repayment, a
 * void, a return and an expense, all posted straight to the backend before each test. Pages are
 * reached through the statistics tab and its sliding tabs, opened through clicks, and read by view
 * id once their async data arrives; waitUntil polls with layout so ViewPager pages and list rows
 * get bound. Some tests also post hand-overs, add or delete expenses and categories, and print
 * through a connected printer, then compare the backend, the redrawn figures and the printed
 * sheet.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import static com.dratavik.mcbcashier.AppTestSupport.idle;
import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.fragment.ble.BleListFrame;
import com.dratavik.mcbcashier.fragment.main.CashStatisticsFragment;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.view.dialog.AddJiaoZhangDialog;
import com.dratavik.mcbcashier.view.dialog.AddLeibieDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.LeiBieDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shift statistics, J44-J54, on a shift with sales made first through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShiftStatisticsTest {

    /**
     * Set by the login in setUp, and used for finding the top page, laying out the decor view and
     * popping the back stack.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        main = AppTestSupport.loginToMain();
        // Seeding runs after login because the expense is tied to the current onDutyUserId stored
        // at login.
        seedShift();
    }

    /**
     * One batch of two goods (apples by the piece, melons by weight); then the shift: 160 cash,
     * 45 WeChat after a 5 discount, 100 on credit of which 30 is repaid by Alipay, one ticket
     * voided, one returned, and a 15 cash expense.
     */
    private void seedShift() {
        int batch = SeedSupport.batch(SeedSupport.owner("张货主"), "1",
                SeedSupport.goods("苹果", 0, 50, 10), 100, 0, SeedSupport.goods("西瓜", 1, 3, 20), 50, 1000);
        JsonElement inBatch = post("goodsBatch/getGoodsListInBatch", "goodsBatchId", "" + batch);
        int apple = gib(inBatch, "苹果");
        int melon = gib(inBatch, "西瓜");
        int buyer = post("buyer_center/addOrUpdateBuyer", "remark", "老王", "account", "13900000001")
                .getAsJsonObject().get("userId").getAsInt();
        // User 1 is the temporary customer: 2 apples at 50 plus a melon line of 20 weight at 3
        // give 100+60 = 160 in cash.
        sell(1, "cash", "160", "0", apple, "2", "0", "50", melon, "1", "20", "3");
        sell(buyer, "weChat", "45", "5", apple, "1", "0", "50");
        // The melon line of 40 weight at 2.5 comes to 100, all on credit; its 30 Alipay repayment
        // is counted as a repayment, not a ticket.
        int credit = sell(buyer, "allCredit", "0", "0", melon, "2", "40", "2.5");
        post("order/repayment02", "orderIds", "" + credit, "payWay", "ali", "actualPrice", "30");
        // A 50 cash ticket voided and a 48 cash ticket returned, each made and undone in one call,
        // so neither adds to the shift's ticket totals.
        post("order/toVoidOrder", "orderId", "" + sell(1, "cash", "50", "0", apple, "1", "0", "50"));
        post("order/returnOrder", "orderId", "" + sell(1, "cash", "48", "0", apple, "1", "0", "48"));
        post("on_duty_user/addOnDutyPay", "id", SPStaticUtils.getString("onDutyUserId"), "payClsName", "餐费",
                "payMoney", "15", "payWay", "cash");
    }

    /** A ticket for the buyer: lines are (goods in batch, count, weight, unit price); returns the order id. */
    private static int sell(int userId, String payWay, String actual, String discount, Object... lines) {
        // Every ticket gets its own cart tab; lines are read four values at a time, so a varargs
        // length that is not a multiple of four fails with an index error.
        int tab = post("shopCarTab/addShopCarTab", "userId", "" + userId).getAsJsonObject().get("id").getAsInt();
        for (int i = 0; i < lines.length; i += 4) {
            post("shopCar/addGoodsToShopCar", "tabId", "" + tab, "goodsInBatchId", "" + lines[i], "num", "" + lines[i + 1],
                    "weight", "" + lines[i + 2], "unitPrice", "" + lines[i + 3]);
        }
        // The created order's id comes back in "ids", read as a single int.
        return post("pad_order/createOrder", "tabId", "" + tab, "payWay", payWay, "actualPrice", actual,
                "discountPrice", discount).getAsJsonObject().get("ids").getAsInt();
    }

    /**
     * Maps a goods title to its goods-in-batch id, which is what cart lines need.
     */
    private static int gib(JsonElement inBatch, String title) {
        for (JsonElement e : inBatch.getAsJsonObject().getAsJsonArray("list")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw new AssertionError(title + " not in the batch");
    }

    private static JsonElement post(String path, String... form) {
        return SeedSupport.post("/v2/pad/" + path, form);
    }

    // ---- screens -------------------------------------------------------------------------------

    private static void layOut(View v) {
        // Measures at a fixed 1280x2000 and drains the looper, so pages, list rows and dialog
        // content get bound and can be found by position.
        v.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1280, 2000);
        idle();
    }

    /** The statistics tab (opened if needed), turned to its page at index (0 当班统计 .. 3 销售统计). */
    private <T extends Fragment> T statisticsPage(int index, Class<T> page) {
        // Opens the statistics tab only when it is not already on top, so a second call does not
        // re-click it.
        if (!(topPage(main) instanceof CashStatisticsFragment)) {
            main.findViewById(R.id.layoutTab03).performClick();
            idle();
        }
        CashStatisticsFragment stats = (CashStatisticsFragment) topPage(main);
        SlidingTabLayout tabs = stats.getView().findViewById(R.id.tab_layout);
        if (tabs.getCurrentTab() != index) {
            // Clicking the title switches page only when needed; the page fragment may be created
            // later, hence the polling below.
            tabs.getTitleView(index).performClick();
        }
        // One-element holder so the lambda can hand back the fragment; layout is repeated on each
        // poll because the ViewPager creates pages only when laid out.
        Fragment[] found = new Fragment[1];
        waitUntil("the page " + page.getSimpleName(), () -> {
            layOut(main.getWindow().getDecorView());
            for (Fragment f : stats.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return page.cast(found[0]);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The word above a figure, the first view of the box that holds the figure's row. */
    private static String label(Fragment f, int id) {
        // Relies on the layout nesting: the figure sits in a row whose parent box has the label as
        // its first child.
        ViewGroup box = (ViewGroup) f.getView().findViewById(id).getParent().getParent();
        return ((TextView) box.getChildAt(0)).getText().toString();
    }

    /** Clicks a view of the page, lets the answer arrive and returns the page now on top. */
    private Fragment open(Fragment from, int id) {
        Fragment before = topPage(main);
        from.getView().findViewById(id).performClick();
        // Waits for a different fragment with a created view, so it fails if the click opens
        // nothing.
        waitUntil("the next page", () -> topPage(main) != before && topPage(main).getView() != null);
        return topPage(main);
    }

    /** The list rv_common of a page, laid out once it holds n rows. */
    private RecyclerView rows(Fragment f, int n) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_common);
        // Waits on the adapter's data size rather than item count, which would include headers or
        // footers.
        waitUntil(n + " rows", () -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == n);
        layOut(main.getWindow().getDecorView());
        return rv;
    }

    private static View cell(RecyclerView rv, int row, int id) {
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String cellText(RecyclerView rv, int row, int id) {
        return ((TextView) cell(rv, row, id)).getText().toString();
    }

    /** The newest shown dialog of that class, laid out. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Unlike the home test's helper, this walks forward and keeps the last match, so the
        // newest showing dialog still wins; it is laid out before return.
        Dialog[] found = new Dialog[1];
        waitUntil("a " + type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        layOut(found[0].getWindow().getDecorView());
        return type.cast(found[0]);
    }

    private static void toast(String expected) {
        // Polls because the toast follows the async reply.
        waitUntil("the toast " + expected, () -> expected.equals(AppTestSupport.latestToast()));
    }

    @Test
    public void j44TheShiftsFiguresAddUpItsTickets() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        // Total 220 is the income net of expenses: cash 160 + Alipay repayment 30 + WeChat 45 −
        // expense 15.
        waitUntil("the statistics", () -> "220".equals(text(shift, R.id.total)));
        assertEquals("160", text(shift, R.id.sv0));
        assertEquals("30", text(shift, R.id.sv1));
        assertEquals("45", text(shift, R.id.sv2));
        assertEquals("0", text(shift, R.id.sv3));
        assertEquals("220", text(shift, R.id.total));
        assertEquals("票面总额(3)单", text(shift, R.id.i0));
        // The face total counts the three live tickets: 160 + 50 before the 5 discount + 100 =
        // 310, less 5 gives 305; the void and the return are left out.
        assertEquals("305", text(shift, R.id.v0));
        assertEquals("当班赊账(1)单", text(shift, R.id.i1));
        assertEquals("100", text(shift, R.id.v1));
        assertEquals("历史还款(1)单", text(shift, R.id.i2));
        assertEquals("30", text(shift, R.id.v2));
        assertEquals("15", text(shift, R.id.v4));
        assertEquals("5", text(shift, R.id.totalNum));
        assertEquals("0", text(shift, R.id.num0));
        assertEquals("1", text(shift, R.id.num1));
        assertEquals("1", text(shift, R.id.num2));
        assertEquals("收筐", label(shift, R.id.sk0));
        assertEquals("押筐", label(shift, R.id.yk0));
        String start = post("on_duty_user/getStatistics", "id", SPStaticUtils.getString("onDutyUserId"))
                .getAsJsonObject().get("createTime").getAsString();
        assertEquals("上班时间 is when the shift began", start, text(shift, R.id.endTime));
    }

    @Test
    public void j45TheIncomeSplitsByPayWayWithItsRepaymentsAndExpenses() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        waitUntil("the statistics", () -> "220".equals(text(shift, R.id.total)));
        Fragment all = open(shift, R.id.shishou);
        assertEquals("当班实收", text(all, R.id.title));
        // Income rows are one per paid ticket, WeChat 45 first; the credit ticket paid nothing and
        // is absent.
        RecyclerView rv = rows(all, 2);
        assertEquals("45.0", cellText(rv, 0, R.id.item4));
        assertEquals("老王13900000001", cellText(rv, 0, R.id.item3));
        assertEquals("160.0", cellText(rv, 1, R.id.item4));
        SlidingTabLayout tabs = all.getView().findViewById(R.id.tab_layout);
        // Tab 2 shows the single 30 repayment, tab 1 the 15 cash expense.
        tabs.getTitleView(2).performClick();
        rv = rows(all, 1);
        assertEquals("30.0", cellText(rv, 0, R.id.item4));
        tabs.getTitleView(1).performClick();
        waitUntil("the expenses", () -> "餐费".equals(cellText(rows(all, 1), 0, R.id.item00)));
        assertEquals("15.0", cellText(rv, 0, R.id.item02));
        assertEquals("现金", cellText(rv, 0, R.id.item03));
        main.getSupportFragmentManager().popBackStackImmediate();
        Fragment weChat = open(shift, R.id.s2);
        assertEquals("微信", text(weChat, R.id.title));
        rv = rows(weChat, 1);
        assertEquals("45.0", cellText(rv, 0, R.id.item4));
        // The row's detail cell opens the order detail page.
        cell(rv, 0, R.id.item5).performClick();
        waitUntil("the order", () -> topPage(main) instanceof OrderDetailFragment);
    }

    @Test
    public void j46TheTicketListTotalsAndSortsByAmount() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        waitUntil("the statistics", () -> "220".equals(text(shift, R.id.total)));
        Fragment tickets = open(shift, R.id.item0);
        assertEquals("305", text(tickets, R.id.total));
        assertEquals("元 (3单)", text(tickets, R.id.totalNum));
        assertEquals("310", text(tickets, R.id.v0));
        assertEquals("5", text(tickets, R.id.v1));
        assertEquals("0", text(tickets, R.id.v2));
        RecyclerView rv = rows(tickets, 3);
        // The default order is creation order; the two sort icons give ascending then descending
        // by amount.
        assertEquals(Arrays.asList("160.0", "45.0", "100.0"), amounts(rv, R.id.item4));
        tickets.getView().findViewById(R.id.iv_sort_amount_3).performClick();
        waitUntil("ascending", () -> amounts(rows(tickets, 3), R.id.item4).equals(Arrays.asList("45.0", "100.0", "160.0")));
        tickets.getView().findViewById(R.id.iv_sort_amount_4).performClick();
        waitUntil("descending", () -> amounts(rows(tickets, 3), R.id.item4).equals(Arrays.asList("160.0", "100.0", "45.0")));
    }

    private static List<String> amounts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(cellText(rv, i, id));
        }
        return out;
    }

    @Test
    public void j47TheReturnedTicketIsListedWithItsRefund() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        Fragment refunds = open(shift, R.id.numLyout2);
        RecyclerView rv = rows(refunds, 1);
        // Only the 48 cash return is listed, with its goods and pay way.
        assertEquals("48.0", text(refunds, R.id.total));
        assertEquals("苹果", cellText(rv, 0, R.id.item4));
        assertEquals("48.0", cellText(rv, 0, R.id.item7));
        assertEquals("现金", cellText(rv, 0, R.id.item8));
        cell(rv, 0, R.id.item10).performClick();
        waitUntil("the order", () -> topPage(main) instanceof OrderDetailFragment);
    }

    @Test
    public void j48AnExpenseIsRecordedWithCategoryBatchPayWayAndAmount() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        Fragment add = open(shift, R.id.addZhiChu);
        // Category row 1 and batch row 0 are picked; the saved record shows them as 运费 and batch
        // "1".
        pick(add, R.id.item0Layout, 1);
        pick(add, R.id.item1Layout, 0);
        for (int key : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_point, R.id.tv_5}) {
            add.getView().findViewById(key).performClick();
            idle();
        }
        // Choosing WeChat moves the keyed 12.5 into the WeChat field, and the expense is saved
        // with that pay way.
        add.getView().findViewById(R.id.rll_wechat).performClick();
        assertEquals("12.5", text(add, R.id.et_wechat));
        ((EditText) add.getView().findViewById(R.id.item2)).setText("拉货");
        add.getView().findViewById(R.id.rtv_cash_register).performClick();
        toast("操作成功!");
        waitUntil("back on the statistics", () -> topPage(main) instanceof CashStatisticsFragment);
        JsonObject expense = post("on_duty_user/getOnDutyPayList", "id", SPStaticUtils.getString("onDutyUserId"), "payWay", "weChat")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("运费", expense.get("payClsName").getAsString());
        assertEquals(12.5, expense.get("payMoney").getAsDouble(), 0);
        assertEquals("1", expense.get("batchNum").getAsString());
        assertEquals("拉货", expense.get("remark").getAsString());
    }

    /** Opens the drop-down of the page's field and picks its row. */
    private void pick(Fragment page, int field, int row) {
        // The click is retried inside the poll because the drop-down may open only after its
        // options arrive.
        PopupWindow[] popup = new PopupWindow[1];
        waitUntil("the drop-down", () -> {
            page.getView().findViewById(field).performClick();
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        RecyclerView list = popup[0].getContentView().findViewById(R.id.recyclerView);
        layOut(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    @Test
    public void j48AnExpenseNeedsACategoryAndTheKeypadTakesOnePoint() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        Fragment add = open(shift, R.id.addZhiChu);
        // The second point is ignored, so 3..5 gives 3.5.
        for (int key : new int[]{R.id.tv_3, R.id.tv_point, R.id.tv_point, R.id.tv_5}) {
            add.getView().findViewById(key).performClick();
            idle();
        }
        assertEquals("3.5", text(add, R.id.item3));
        add.getView().findViewById(R.id.rtv_cash_register).performClick();
        toast("请选择类别支出!");
        idle();
        assertSame(add, topPage(main));
        // Only the seeded expense exists; the refused entry saved nothing and the page stays open.
        assertEquals(1, post("on_duty_user/getOnDutyPayList", "id", SPStaticUtils.getString("onDutyUserId"), "payWay", "all")
                .getAsJsonArray().size());
    }

    @Test
    public void j49ExpenseCategoriesAreAddedAndDeletedButSystemOnesStay() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        Fragment add = open(shift, R.id.addZhiChu);
        add.getView().findViewById(R.id.set).performClick();
        LeiBieDialog categories = dialog(LeiBieDialog.class);
        RecyclerView rv = categories.findViewById(R.id.recyclerView);
        // Three categories exist at first; the first is a system one, shown by tag0 with its
        // delete tag1 hidden.
        waitUntil("the categories", () -> rv.getAdapter().getItemCount() == 3);
        layOut(categories.getWindow().getDecorView());
        assertEquals("餐费", cellText(rv, 0, R.id.tv_text));
        assertEquals(View.VISIBLE, cell(rv, 0, R.id.tag0).getVisibility());
        assertEquals(View.GONE, cell(rv, 0, R.id.tag1).getVisibility());
        categories.findViewById(R.id.confirm).performClick();
        AddLeibieDialog name = dialog(AddLeibieDialog.class);
        ((EditText) name.findViewById(R.id.et_car_number)).setText("停车费");
        idle();
        name.findViewById(R.id.tv_ok).performClick();
        waitUntil("the new category", () -> rv.getAdapter().getItemCount() == 4);
        layOut(categories.getWindow().getDecorView());
        assertEquals("停车费", cellText(rv, 3, R.id.tv_text));
        // A user-added category shows tag1, its delete control, which asks for confirmation before
        // removal.
        assertEquals(View.VISIBLE, cell(rv, 3, R.id.tag1).getVisibility());
        idle();
        cell(rv, 3, R.id.tag1).performClick();
        DefaultConfirmDialog confirm = dialog(DefaultConfirmDialog.class);
        assertEquals("是否删除该类别", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        toast("删除成功!");
        waitUntil("the category gone", () -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void j50AnExpenseIsDeletedAndTheStatisticsFollow() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        waitUntil("the statistics", () -> "15".equals(text(shift, R.id.v4)));
        Fragment expenses = open(shift, R.id.item4);
        RecyclerView rv = rows(expenses, 1);
        assertEquals("餐费", cellText(rv, 0, R.id.item00));
        assertEquals("15.0", cellText(rv, 0, R.id.item02));
        cell(rv, 0, R.id.item04).performClick();
        DefaultConfirmDialog confirm = dialog(DefaultConfirmDialog.class);
        assertEquals("是否删除此记录", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        toast("操作成功");
        rows(expenses, 0);
        // With the 15 expense deleted the shift total rises to 160+30+45 = 235.
        waitUntil("the statistics again", () -> "0".equals(text(shift, R.id.v4)) && "235".equals(text(shift, R.id.total)));
    }

    @Test
    public void j51HandingOverStartsANewEmptyShift() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        waitUntil("the statistics", () -> "220".equals(text(shift, R.id.total)));
        String before = SPStaticUtils.getString("onDutyUserId");
        shift.getView().findViewById(R.id.jiaozhang).performClick();
        AddJiaoZhangDialog handOver = dialog(AddJiaoZhangDialog.class);
        String summary = ((TextView) handOver.findViewById(R.id.tv_summary)).getText().toString();
        // The hand-over dialog summarises income 220 and expenses 15 before confirming.
        assertTrue(summary, summary.contains("当班实收：220元") && summary.contains("当班支出：15元"));
        handOver.findViewById(R.id.tv_ok).performClick();
        toast("交账成功");
        // A hand-over starts a new shift id, so the page must show zeros and the previous shift
        // must head the history list.
        waitUntil("the new shift", () -> !before.equals(SPStaticUtils.getString("onDutyUserId"))
                && "0".equals(text(shift, R.id.total)));
        assertEquals("票面总额(0)单", text(shift, R.id.i0));
        assertEquals("0", text(shift, R.id.sv0));
        assertEquals("0", text(shift, R.id.totalNum));
        JsonObject past = post("on_duty_user/getHistoryStatistics", "pageNum", "1", "pageSize", "15")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(before, past.get("id").getAsString());
    }

    @Test
    public void j52TheHandOverHistoryIsListedAndPrinted() {
        // Hands the shift over through the backend so the history page has one row.
        post("on_duty_user/handOver", "onDutyUserId", SPStaticUtils.getString("onDutyUserId"));
        // With no printer connected, printing toasts and opens the Bluetooth list; after
        // connecting, the sheet is printed and read back.
        PrintCommon.isConnected = false;
        PrinterSupport.bondedPrinter();
        FrameItem1 history = statisticsPage(1, FrameItem1.class);
        RecyclerView rv = rows(history, 1);
        assertEquals("220.00", cellText(rv, 0, R.id.item2));
        assertEquals("305.00", cellText(rv, 0, R.id.item3));
        assertEquals("160.0", cellText(rv, 0, R.id.item8));
        assertEquals("30.0", cellText(rv, 0, R.id.item9));
        cell(rv, 0, R.id.print).performClick();
        toast("请先连接蓝牙设备");
        waitUntil("the printer list", () -> topPage(main) instanceof BleListFrame);
        main.getSupportFragmentManager().popBackStackImmediate();
        PrinterSupport printer = PrinterSupport.connect();
        idle();
        cell(rv, 0, R.id.print).performClick();
        String sheet = printer.waitFor("打印时间");
        assertTrue(sheet, sheet.contains("我的档口---历史收银交账单"));
        assertTrue(sheet, sheet.contains("当班实收：220.0"));
        assertTrue(sheet, sheet.contains("现   金：160.0"));
        assertTrue(sheet, sheet.contains("支 付 宝：30.0"));
        assertTrue(sheet, sheet.contains("历史还款：30.0"));
    }

    @Test
    public void j53TheCreditRepaymentAndVoidListsAreShownAndPrinted() {
        FrameItem0 shift = statisticsPage(0, FrameItem0.class);
        PrinterSupport printer = PrinterSupport.connect();
        // The credit figure jumps to the lists page on tab 2, showing the credit list first.
        shift.getView().findViewById(R.id.item1).performClick();
        waitUntil("the lists page", () -> ((SlidingTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab() == 2);
        FrameItem2 lists = statisticsPage(2, FrameItem2.class);
        RecyclerView rv = rows(lists, 1);
        assertEquals("当班赊账清单   合计金额：100.0  合计单数：1", text(lists, R.id.remark));
        assertEquals("老王13900000001", cellText(rv, 0, R.id.i04));
        assertEquals("100.0", cellText(rv, 0, R.id.i05));
        assertEquals("张货主", cellText(rv, 0, R.id.i06));
        lists.getView().findViewById(R.id.printEvent).performClick();
        String credit = printer.waitFor("合计金额：100.0");
        assertTrue(credit, credit.contains("我的档口---当班赊账清单") && credit.contains("1. 买家：老王"));
        lists.getView().findViewById(R.id.item1).performClick();
        waitUntil("the repayments", () -> text(lists, R.id.remark).startsWith("历史还款清单"));
        assertEquals("历史还款清单   合计金额：30.0  合计单数：1", text(lists, R.id.remark));
        assertEquals("30.0", cellText(rows(lists, 1), 0, R.id.i15));
        lists.getView().findViewById(R.id.printEvent).performClick();
        String repaid = printer.waitFor("合计金额：30.0");
        assertTrue(repaid, repaid.contains("我的档口---历史还款清单") && repaid.contains("1. 买家：老王"));
        lists.getView().findViewById(R.id.item3).performClick();
        waitUntil("the void list", () -> text(lists, R.id.remark).startsWith("作废订单"));
        // The void list shows the voided 50 ticket and its 50 refund, under the temporary
        // customer.
        assertEquals("作废订单   合计金额：50.0  退款金额50.0  合计单数：1", text(lists, R.id.remark));
        rv = rows(lists, 1);
        assertEquals("临时客户mcb_sys", cellText(rv, 0, R.id.i24));
        lists.getView().findViewById(R.id.printEvent).performClick();
        String voided = printer.waitFor("退款金额：50.0");
        assertTrue(voided, voided.contains("我的档口---作废订单") && voided.contains("1. 买家：临时客户"));
    }

    @Test
    public void j54BatchSalesShowPerGoodsFiguresAndPrint() {
        PrinterSupport printer = PrinterSupport.connect();
        FrameItem3 sales = statisticsPage(3, FrameItem3.class);
        // The batch's sales total is 310: apples 3*50 = 150 plus melons 60 + 100 = 160.
        waitUntil("the batch's sales total", () -> "310.0".equals(text(sales, R.id.t3)));
        assertEquals("张货主", text(sales, R.id.name));
        RecyclerView rv = rows(sales, 2);
        assertEquals("1.苹果", cellText(rv, 0, R.id.j0));
        assertEquals("3", cellText(rv, 0, R.id.j1));
        assertEquals("150.0", cellText(rv, 0, R.id.j3));
        assertEquals("50.00", cellText(rv, 0, R.id.j4));
        assertEquals("60.0", cellText(rv, 1, R.id.j2));
        // Melon average price is amount over weight: 160 / 60 = 2.67.
        assertEquals("2.67", cellText(rv, 1, R.id.j4));
        assertEquals("6.0", text(sales, R.id.t1));
        assertEquals("90.0", text(sales, R.id.t2));
        // Totals: count 3 apples + 3 melon units = 6, weight 30 + 60 = 90, and 310 / 6 = 51.67
        // average.
        assertEquals("51.67", text(sales, R.id.t4));
        sales.getView().findViewById(R.id.print).performClick();
        String whole = printer.waitFor("2.西瓜");
        assertTrue(whole, whole.contains("我的档口---整车统计") && whole.contains("货主：张货主"));
        // select1 switches the table to this shift's part, with its own i-prefixed cells.
        sales.getView().findViewById(R.id.select1).performClick();
        waitUntil("the shift's part", () -> rows(sales, 2).findViewHolderForAdapterPosition(0) != null
                && "3".equals(cellText(rows(sales, 2), 0, R.id.i1)));
        assertEquals("50.00", cellText(rv, 0, R.id.i4));
        assertTrue(open(sales, R.id.zidingyi) instanceof ZiDingYiFrame);
    }
}
