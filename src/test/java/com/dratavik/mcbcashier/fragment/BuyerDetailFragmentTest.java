/*
 * Drives a buyer's credit-order page inside the logged-in MainActivity against seeded data. It
 * checks what the screen shows and what reaches the backend and the printer. Setup resets the
 * backend, seeds the orders from BuyerManageFragmentTest.Seed, then logs in, in that order, so the
 * data exists before the app first fetches it. The list, tap-and-idle and dialog helpers are
 * borrowed from BuyerManageFragmentTest, and openZhang and row are package-visible for reuse.
 */
package com.dratavik.mcbcashier.fragment;

import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.click;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.rows;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.ble.BleListFrame;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.view.dialog.BMDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.SelectBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A buyer's credit orders: J32 the list and its filters, J33 remark, J34 statement, J35 repayment. */
@RunWith(RobolectricTestRunner.class)
public class BuyerDetailFragmentTest {

    /**
     * Kept so a test can add more orders for the same buyer and goods batch after setup.
     */
    private BuyerManageFragmentTest.Seed seed;
    private MainActivity main;

    @Before
    public void setUp() {
        // The backend must be reset before seeding, and seeding must come before login so the
        // first lists loaded already hold the orders.
        AppTestSupport.freshBackend();
        seed = BuyerManageFragmentTest.Seed.orders();
        main = AppTestSupport.loginToMain();
    }

    /** The buyer list's 详情 on 张三 (the second row), once his credit orders are shown. */
    static View openZhang(MainActivity main) {
        // 张三 is row 1 because the buyer list's default order puts 李四, with less credit, first.
        View list = BuyerManageFragmentTest.openBuyerList(main).getView();
        rows(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_detail).performClick();
        waitUntil("the detail page", () -> AppTestSupport.topPage(main) instanceof BuyerDetailFragment);
        View root = AppTestSupport.topPage(main).getView();
        // Waiting for at least 2 rather than exactly 2 lets a test that seeded extra credit orders
        // reuse this helper.
        waitUntil("the credit orders", () -> rows(root).getAdapter().getItemCount() >= 2);
        return root;
    }

    static View row(View root, int i) {
        // rows lays the list out first, since a view holder exists only for positions placed by a
        // layout pass.
        return rows(root).findViewHolderForAdapterPosition(i).itemView;
    }

    private static void check(View root, int i) {
        // Idling after the checkbox tap lets the total and count labels update before they are
        // read.
        row(root, i).findViewById(R.id.cb_select).performClick();
        AppTestSupport.idle();
    }

    private static int count(View root) {
        return rows(root).getAdapter().getItemCount();
    }

    /**
     * month is 1-based here and turned into DatePicker's 0-based month, e.g. May is passed as 5
     * and set as 4.
     */
    private static void pickDate(Dialog range, int field, int year, int month, int day) {
        click(range.findViewById(field));
        // Relies on the tapped field having just opened a DatePickerDialog as the newest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void j32TheCreditOrdersShowWithTheirSelectionTotalAndFilters() {
        // A second owner, made before the page opens, gives the owner filter a choice under which
        // 张三 has no orders.
        SeedSupport.owner("赵老板");
        View root = openZhang(main);
        // The span runs from the earliest to the latest credit order, 05-01 09:00 and 05-03 10:00;
        // the paid order of 05-04 is not included.
        assertEquals("赊欠时间：2024-05-01 09:00:00至2024-05-03 10:00:00", text(root, R.id.tv_credit_time));
        // 86.0 is 3 × 12 + 5 × 10 = 36 + 50; the cash order of 20 does not count.
        assertEquals("13800000001张三   总下欠金额86.0元", text(root, R.id.tv_credit_info));
        // Row 0 is the 05-03 order of 5 pieces at 10, so the later credit order is listed first.
        assertEquals("下欠：50.00元", text(row(root, 0), R.id.tv_price));
        assertEquals("白菜 5件 X 10.0", text(row(root, 0), R.id.tv_goods));
        check(root, 0);
        check(root, 1);
        // With both rows checked the total is 50 + 36 = 86.00.
        assertEquals("86.00", text(root, R.id.tv_total_price1));
        assertEquals("元（共选2个码单）", text(root, R.id.tv_code_count));

        // Searching by the second row's ticket text leaves exactly one order, and clearing the
        // field brings both back.
        String ticket = text(row(root, 1), R.id.tv_ticket);
        ((EditText) root.findViewById(R.id.et_search)).setText(ticket);
        waitUntil("the ticket search", () -> count(root) == 1);
        ((EditText) root.findViewById(R.id.et_search)).setText("");
        waitUntil("the whole list", () -> count(root) == 2);

        click(root.findViewById(R.id.rll_time));
        Dialog range = ShadowDialog.getLatestDialog();
        // The range 2024-05-02 to 2024-05-03 keeps only the 05-03 order of 50 and drops the 05-01
        // one.
        pickDate(range, R.id.tv_start_time, 2024, 5, 2);
        pickDate(range, R.id.tv_end_time, 2024, 5, 3);
        click(range.findViewById(R.id.tv_ok));
        waitUntil("the date range", () -> count(root) == 1);
        assertEquals("2024-05-02~2024-05-03", text(root, R.id.timer));
        // iv_clear1 removes the date range, so both orders return.
        click(root.findViewById(R.id.iv_clear1));
        waitUntil("the range cleared", () -> count(root) == 2);

        click(root.findViewById(R.id.rll_owner));
        waitUntil("the owner list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow owners = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Position 2 of the owner popup is tapped; the test then expects the owner label 赵老板 and
        // no orders, since the only seeded batch belongs to 王老板.
        BuyerManageFragmentTest.laidOut(owners.getContentView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil("the other owner's orders", () -> count(root) == 0);
        assertEquals("赵老板", text(root, R.id.tv_owner));
    }

    @Test
    public void j32TheBuyerPickersDetailOpensTheSameCreditPage() {
        // The buyer picker on the main screen is a second way into the same credit page.
        click(main.findViewById(R.id.rll_select_buyer));
        SelectBuyerDialog picker = BuyerManageFragmentTest.shown(SelectBuyerDialog.class);
        RecyclerView buyers = picker.findViewById(R.id.rv_buyer);
        waitUntil("the buyers", () -> buyers.getAdapter().getItemCount() == 3);
        click(BuyerManageFragmentTest.laidOut(buyers).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_detail));
        // Advances the main looper by 500 ms so delayed work posted by the tap runs before polling
        // for the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil("the detail page", () -> AppTestSupport.topPage(main) instanceof BuyerDetailFragment);
        View root = AppTestSupport.topPage(main).getView();
        waitUntil("the credit orders", () -> count(root) == 2);
        assertEquals("13800000001张三   总下欠金额86.0元", text(root, R.id.tv_credit_info));
    }

    @Test
    public void j33TheRemarkIsSavedAndShown() {
        View root = openZhang(main);
        // gbm opens the BMDialog whose text field, et_car_number, takes the remark.
        click(root.findViewById(R.id.gbm));
        BMDialog dialog = BuyerManageFragmentTest.shown(BMDialog.class);
        ((EditText) dialog.findViewById(R.id.et_car_number)).setText("只收现金");
        click(dialog.findViewById(R.id.tv_ok));
        // Waits on the label rather than the toast, so the saved remark has come back to the page.
        waitUntil("the remark", () -> text(root, R.id.tv_credit_info1).equals("只收现金"));
        assertEquals("操作成功!", latestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j34TwoSelectedOrdersPrintOneStatementEach() {
        // Connects the printer helper before the page opens; the last test shows that with
        // PrintCommon.isConnected false, print opens the printer screen instead.
        PrinterSupport printer = PrinterSupport.connect();
        View root = openZhang(main);
        check(root, 0);
        check(root, 1);
        click(root.findViewById(R.id.rll_print));
        // Splitting on the statement heading with limit -1 gives n + 1 pieces for n headings, so
        // length 3 means two statements.
        waitUntil("two statements", () -> printer.text().split("赊欠对账单", -1).length == 3);
        String out = printer.text();
        assertTrue(out, out.contains("买  家：张三13800000001"));
        assertTrue(out, out.contains("总订单数:2"));
        assertTrue(out, out.contains("总金额:86.0"));
        // Each statement shows its own credit, 36 and 50, while the order count 2 and total 86.0
        // cover both.
        assertTrue(out, out.contains("赊   欠:36") && out.contains("赊   欠:50"));
        assertTrue(out, out.contains("合计：50.00优惠：0.00") && out.contains("应付：50.00已付：0.00赊欠：50.00"));
        assertTrue(out, out.contains("1.白菜") && out.contains("重量：50.0") && out.contains("操作员：收银员"));
    }

    @Test
    public void j35RepayingTwoOrdersClearsTheirCreditAndPrintsTheVoucher() {
        PrinterSupport printer = PrinterSupport.connect();
        View root = openZhang(main);
        check(root, 0);
        check(root, 1);
        // The page's rtv_cash_register opens the payment dialog for the selected orders; the
        // button with the same id inside that dialog starts the cash payment.
        click(root.findViewById(R.id.rtv_cash_register));
        waitUntil("the cashier dialog", () -> BuyerManageFragmentTest.hasShown(TakeOrderDialog.class));
        TakeOrderDialog pay = BuyerManageFragmentTest.shown(TakeOrderDialog.class);
        assertEquals("收银", text(pay.getWindow().getDecorView(), R.id.title));
        // The amount due is the sum of the selected credits, 36 + 50 = 86.0.
        assertEquals("86.0", text(pay.getWindow().getDecorView(), R.id.tv_ying_shou));
        click(pay.findViewById(R.id.rtv_cash_register));
        DefaultConfirmDialog confirm = BuyerManageFragmentTest.shown(DefaultConfirmDialog.class);
        assertEquals("该订单现金支付86.0，是否确认?", text(confirm.getWindow().getDecorView(), R.id.tv_message));
        click(confirm.findViewById(R.id.tv_confirm));
        // After repayment neither order is on credit, so the list empties and the header total
        // falls to 0.0.
        waitUntil("the credit cleared", () -> count(root) == 0);
        assertEquals("操作成功", latestToast());
        assertEquals("13800000001张三   总下欠金额0.0元", text(root, R.id.tv_credit_info));
        // waitFor waits until the repayment voucher heading appears in the printed text.
        String out = printer.waitFor("还款凭证");
        assertTrue(out, out.contains("还款单数:2") && out.contains("本次还款:86"));
    }

    @Test
    public void j34j35TheSelectionChecksAndThePrinterGate() {
        // 49 more one-piece credit orders at 2 bring 张三 to 51, one over the 50-order limit for
        // printing.
        for (int i = 0; i < 49; i++) {
            seed.order(seed.zhang, 1, 2, "allCredit", "2024-05-02 12:00");
        }
        View root = openZhang(main);
        waitUntil("51 credit orders", () -> count(root) == 51);
        // With nothing selected, both print and repay refuse with a toast.
        click(root.findViewById(R.id.rll_print));
        assertEquals("请选择需要打印的赊欠单!", latestToast());
        click(root.findViewById(R.id.rtv_cash_register));
        assertEquals("请选择需要还款的订单!", latestToast());
        // The page-level cb_select selects all 51 rows.
        click(root.findViewById(R.id.cb_select));
        assertEquals("元（共选51个码单）", text(root, R.id.tv_code_count));
        click(root.findViewById(R.id.rll_print));
        // Printing 51 orders goes over the 50 limit and is refused.
        assertEquals("选择的订单不超过50单!", latestToast());

        // A second tap on select-all clears the selection; one checked row then leaves only the
        // printer check in the way.
        click(root.findViewById(R.id.cb_select));
        check(root, 0);
        // Marked as disconnected, print leads to the Bluetooth printer screen instead of printing.
        PrintCommon.isConnected = false;
        click(root.findViewById(R.id.rll_print));
        waitUntil("the printer screen (the gate)", () -> AppTestSupport.topPage(main) instanceof BleListFrame);
        // The backend's record list for 张三 must hold exactly one entry after these steps.
        assertEquals(1, SeedSupport.post("/v2/pad/order_action/getRecord", "userId", "" + seed.zhang)
                .getAsJsonObject().getAsJsonArray("list").size());
    }
}
