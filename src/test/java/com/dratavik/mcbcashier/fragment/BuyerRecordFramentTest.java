/*
 * Tests the buyer's repayment-history page against a fresh backend. Setup seeds the shared orders
 * and posts one repayment that covers two credit orders, then logs in. The test opens the history
 * from the buyer list, checks the single repayment row, and checks that printing is refused until
 * the row is ticked. It then expands the row to list its two orders, prints the voucher, and
 * follows one order into its detail page. The view helpers all come from BuyerManageFragmentTest.
 */
package com.dratavik.mcbcashier.fragment;

import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.click;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.laidOut;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.rows;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.buyer.BuyerRecordFrament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: a buyer's repayment history, its selection total and the reprint of its vouchers. */
@RunWith(RobolectricTestRunner.class)
public class BuyerRecordFramentTest {

    private BuyerManageFragmentTest.Seed seed;
    private MainActivity main;

    @Before
    public void setUp() {
        // The backend is reset before seeding, and login comes after seeding, so the app loads
        // data that already holds the repayment.
        AppTestSupport.freshBackend();
        seed = BuyerManageFragmentTest.Seed.orders();
        // Two comma-joined order ids become the count 2 in item5 and the two rows of the expanded
        // list. The 80 paid and 6 discounted come back as 80.0 and 6.0.
        SeedSupport.post("/v2/pad/order/repayment02", "orderIds", seed.credit[1] + "," + seed.credit[0],
                "actualPrice", "80", "discountPrice", "6", "payWay", "cash", "createTime2", "2024-05-05 12:00");
        main = AppTestSupport.loginToMain();
    }

    @Test
    public void j36TheRepaymentIsListedSelectedAndReprinted() {
        PrinterSupport printer = PrinterSupport.connect();
        View list = BuyerManageFragmentTest.openBuyerList(main).getView();
        // Adapter position 1 is the buyer that owns the repayment, as the detail's buyer field
        // confirms at the end.
        click(rows(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy_record));
        waitUntil("the history", () -> AppTestSupport.topPage(main) instanceof BuyerRecordFrament);
        View root = AppTestSupport.topPage(main).getView();
        // The wait is for exactly one row because setup posted a single repayment.
        waitUntil("the repayment", () -> rows(root).getAdapter().getItemCount() == 1);
        View row = rows(root).findViewHolderForAdapterPosition(0).itemView;
        // The time posted in setup is shown with seconds added.
        assertEquals("还款时间：2024-05-05 12:00:00", text(row, R.id.item2));
        assertEquals("80.0", text(row, R.id.item3));
        assertEquals("支付方式：现金", text(row, R.id.item4));
        assertEquals("2", text(row, R.id.item5));
        assertEquals("6.0", text(row, R.id.item6));

        // With no row ticked, printing only toasts, so nothing reaches the printer yet.
        click(root.findViewById(R.id.print));
        assertEquals("请勾选需要打印的数据", AppTestSupport.latestToast());
        click(row.findViewById(R.id.item0));
        // Ticking the row makes the total the sum of the selected repayments' paid amounts: 80.0
        // for this one row.
        assertEquals("80.0", text(root, R.id.totalPrice));

        click(rows(root).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.control));
        // The row is fetched again after the toggle, so the reads below use the holder bound to
        // position 0 after the click.
        row = rows(root).findViewHolderForAdapterPosition(0).itemView;
        RecyclerView orders = laidOut(row.findViewById(R.id.list));
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals(2, orders.getAdapter().getItemCount());

        click(root.findViewById(R.id.print));
        // This blocks until the printed text holds the voucher title, then checks the order count,
        // the amount paid and the earlier-repaid line.
        String out = printer.waitFor("还款凭证");
        assertTrue(out, out.contains("还款单数:2") && out.contains("本次还款:80") && out.contains("上还：50.0"));

        click(orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.showDetail));
        waitUntil("the order detail", () -> AppTestSupport.topPage(main) instanceof OrderDetailFragment);
        View detail = AppTestSupport.topPage(main).getView();
        // The buyer field fills in after the order loads, so the test waits for it before
        // comparing the full text.
        waitUntil("the buyer", () -> text(detail, R.id.tv_buyer).endsWith("13800000001"));
        assertEquals("张三13800000001", text(detail, R.id.tv_buyer));
    }
}
