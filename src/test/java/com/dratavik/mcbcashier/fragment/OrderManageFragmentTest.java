/*
 * Tests the buyer tab's order list against four seeded orders. openOrderList() is shared with
 * OrderDetailFragmentTest and BuyerRecordFramentTest-style tests: it opens the tab, switches to
 * the second page and waits for all four rows. count() reads the adapter's data size. pick() opens
 * a dropdown and taps an entry in the popup it shows. The test checks one row's fields, then
 * narrows and restores the list with the state filters, ticket search and remark toggle.
 */
package com.dratavik.mcbcashier.fragment;

import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.click;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.laidOut;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.rows;
import static com.dratavik.mcbcashier.fragment.BuyerManageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J38: the order list of the buyer tab, its search and its filters. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageFragmentTest {

    private BuyerManageFragmentTest.Seed seed;
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        seed = BuyerManageFragmentTest.Seed.orders();
        main = AppTestSupport.loginToMain();
    }

    /** The buyer tab's second page (订单管理), once its four orders are listed. */
    static View openOrderList(MainActivity main) {
        main.findViewById(R.id.layoutTab02).performClick();
        // Idling lets the tab switch run, so topPage returns the buyer centre rather than the
        // previous page.
        AppTestSupport.idle();
        Fragment center = AppTestSupport.topPage(main);
        click(((SlidingTabLayout) center.getView().findViewById(R.id.tab_layout)).getTitleView(1));
        // findFirst().get() throws NoSuchElementException if the order page has not been attached
        // as a child yet.
        View root = center.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderManageFragment).findFirst().get().getView();
        // Seed.orders() creates four orders, so a count of 4 means the first load has finished.
        waitUntil("the order list", () -> count(root) == 4);
        return root;
    }

    /** Rows of data (an empty list shows BRVAH's empty view as its only item). */
    static int count(View root) {
        return ((BaseQuickAdapter<?, ?>) rows(root).getAdapter()).getData().size();
    }

    /**
     * This opens the dropdown behind layout, takes the newest popup Robolectric recorded for the
     * application, lays out its list and taps the row at position.
     */
    private static void pick(View root, int layout, int position) {
        click(root.findViewById(layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(laidOut(popup.getContentView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void j38OrdersAreListedSearchedAndFiltered() {
        View root = openOrderList(main);
        // The status badge starts at 4.
        assertEquals("4", text(root, R.id.status));
        View row = rows(root).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("赊欠", text(row, R.id.item1));
        assertEquals("13800000001张三", text(row, R.id.item2));
        // The list shows the amount as 50, without the decimal the detail page uses.
        assertEquals("50", text(row, R.id.item4));
        assertEquals("开票员：收银员 2024-05-03 10:00:00", text(row, R.id.item7));

        // Entry 2 of the first dropdown keeps the three credit orders and relabels the filter.
        // Entry 1 then keeps the single paid order.
        pick(root, R.id.quanbu_layout, 2);
        waitUntil("the credit orders", () -> count(root) == 3);
        assertEquals("赊账", text(root, R.id.quanbu));
        pick(root, R.id.quanbu_layout, 1);
        waitUntil("the settled order", () -> count(root) == 1);

        // Entry 0 resets the first filter. The second dropdown's entry 2 then takes in every
        // state, bringing back all four orders.
        pick(root, R.id.quanbu_layout, 0);
        pick(root, R.id.maijia_layout, 2);
        waitUntil("all states", () -> count(root) == 4);
        // Searching for row 3's exact ticket should leave one row, that same ticket; clearing the
        // search brings back all four.
        String ticket = text(rows(root).findViewHolderForAdapterPosition(3).itemView, R.id.item0);
        ((EditText) root.findViewById(R.id.et_search)).setText(ticket);
        waitUntil("the ticket", () -> count(root) == 1
                && text(rows(root).findViewHolderForAdapterPosition(0).itemView, R.id.item0).equals(ticket));
        ((EditText) root.findViewById(R.id.et_search)).setText("");
        waitUntil("all again", () -> count(root) == 4);

        // item1 here is looked up on the page root, not on a row, and tapping it leaves no rows
        // because no seeded order has a remark.
        click(root.findViewById(R.id.item1));
        waitUntil("none with a remark", () -> count(root) == 0);
    }
}
