/*
 * Tests the printed-statement records reached from the buyer list. Setup adds two records for the
 * same buyer: one covering a single order of 36, then one covering two orders totalling 86. The
 * test checks that the newer record is listed first, deletes the older one after confirming, opens
 * the remaining record's detail and repays its full amount. This returns to a record list that is
 * now empty.
 */
package com.dratavik.mcbcashier.fragment;

import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.click;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.rows;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.shown;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: printed-statement records, one deleted, the other opened and repaid from its detail. */
@RunWith(RobolectricTestRunner.class)
public class PrintRecFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        BuyerManageFragmentTest.Seed seed = BuyerManageFragmentTest.Seed.orders();
        // The first record covers credit[0] alone, with a total of 36.
        SeedSupport.post("/v2/pad/order_action/addRecord", "count", "1", "goodsPrice", "36",
                "orderIds", "" + seed.credit[0], "type", "1", "userId", "" + seed.zhang);
        // The second record covers both credit orders, 36 + 50 = 86, and is listed at position 0,
        // above the first.
        SeedSupport.post("/v2/pad/order_action/addRecord", "count", "2", "goodsPrice", "86",
                "orderIds", seed.credit[0] + "," + seed.credit[1], "type", "1", "userId", "" + seed.zhang);
        main = AppTestSupport.loginToMain();
    }

    /**
     * This is used for both the record list and the detail's order list, and counts whatever items
     * the adapter holds.
     */
    private static int count(View root) {
        return rows(root).getAdapter().getItemCount();
    }

    @Test
    public void j37RecordsAreListedDeletedOpenedAndRepaid() {
        View list = BuyerManageFragmentTest.openBuyerList(main).getView();
        // ll_print on the buyer's row opens that buyer's print records.
        click(rows(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_print));
        waitUntil("the records", () -> AppTestSupport.topPage(main) instanceof PrintRecFragment);
        View root = AppTestSupport.topPage(main).getView();
        waitUntil("two records", () -> count(root) == 2);
        assertEquals("本次打印赊欠订单2笔，金额共计:86.0元", text(rows(root).findViewHolderForAdapterPosition(0).itemView, R.id.tv_info));

        // Position 1 is the older, single-order record, so deleting it leaves the record for 86.
        click(rows(root).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_del));
        DefaultConfirmDialog confirm = shown(DefaultConfirmDialog.class);
        assertEquals("确定删除？", text(confirm.getWindow().getDecorView(), R.id.tv_message));
        click(confirm.findViewById(R.id.tv_confirm));
        waitUntil("the record removed", () -> count(root) == 1);

        click(rows(root).findViewHolderForAdapterPosition(0).itemView);
        waitUntil("the record detail", () -> AppTestSupport.topPage(main) instanceof PrintRecDetailsFragment);
        View detail = AppTestSupport.topPage(main).getView();
        waitUntil("its orders", () -> count(detail) == 2);
        // The credit total and selected total equal the record's 86.0, and the code count matches
        // its two orders.
        assertEquals("13800000001张三   总下欠金额86.0元", text(detail, R.id.tv_credit_info));
        assertEquals("86.0", text(detail, R.id.tv_total_price1));
        assertEquals("元（共选2个码单）", text(detail, R.id.tv_code_count));
        assertEquals("赊欠", text(rows(detail).findViewHolderForAdapterPosition(0).itemView, R.id.square));

        click(detail.findViewById(R.id.rtv_cash_register));
        waitUntil("the cashier dialog", () -> BuyerManageFragmentTest.hasShown(TakeOrderDialog.class));
        TakeOrderDialog pay = shown(TakeOrderDialog.class);
        assertEquals("86.0", text(pay.getWindow().getDecorView(), R.id.tv_ying_shou));
        // Cash is collected with nothing keyed, so the full 86.0 due is paid, and the next dialog
        // is confirmed without checking its message.
        click(pay.findViewById(R.id.rtv_cash_register));
        click(shown(DefaultConfirmDialog.class).findViewById(R.id.tv_confirm));
        // Repaying the record also removes it, so the wait requires both the return to the list
        // and a count of 0.
        waitUntil("back on the emptied list", () -> AppTestSupport.topPage(main) instanceof PrintRecFragment && count(root) == 0);
        // The repaid page also reloads its record while deleting it; that reload may fail after
        // the delete and toast later, so the repayment's toast is looked for among all shown.
        assertTrue(AppTestSupport.toastShown("操作成功"));
    }
}
