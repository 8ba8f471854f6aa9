/*
 * Checks the checkout dialog's refusals, using the static helpers from CashHomeTest to click
 * views, type on the dialog's keyboard and find shown dialogs. setUp opens the cash home screen
 * and puts one line in the cart. checkout() taps the take-order button and returns the
 * TakeOrderDialog it opens. refused() presses the register button, expects a TipsDialog with the
 * given message, dismisses it and asserts that no DefaultConfirmDialog follows. The tests read the
 * dialog's fields directly to see how each key press changed the figures.
 */
package com.dratavik.mcbcashier.view.dialog;

import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.addLine;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.click;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.dialog;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.keys;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.row;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.shown;
import static com.dratavik.mcbcashier.fragment.main.CashHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.fragment.main.CashHomeFragment;
import com.dratavik.mcbcashier.fragment.main.CashHomeTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checkout's checks: an empty cart, a discount or a receipt above the amount due, credit at zero. */
@RunWith(RobolectricTestRunner.class)
public class TakeOrderDialogTest {

    private CashHomeFragment home;

    @Before
    public void setUp() {
        home = CashHomeTest.openHome();
        // Every test starts with this one line in the cart, so the empty-cart test has to move to
        // a new, empty tab first.
        addLine(home, "苹果", "1", 1);
    }

    private TakeOrderDialog checkout() {
        click(home.getView().findViewById(R.id.rtv_take_order));
        return dialog(TakeOrderDialog.class);
    }

    private static void refused(TakeOrderDialog pay, String tips) {
        click(pay.rtvCashRegister);
        TipsDialog refusal = dialog(TipsDialog.class);
        assertEquals(tips, text(refusal.getWindow().getDecorView(), R.id.tv_message));
        click(refusal.findViewById(R.id.tv_confirm));
        // With no confirm dialog after the tip is dismissed, the checkout went no further than the
        // refusal.
        assertNull(shown(DefaultConfirmDialog.class));
    }

    @Test
    public void anEmptyCartOpensNoCheckout() {
        RecyclerView tabs = home.getView().findViewById(R.id.rv_buyer_edit);
        // Clicking the second tab row should add a tab. The wait checks for three tabs and an
        // empty cart before checkout is tried, since the change is not immediate.
        click(row(tabs, 1));
        RecyclerView cart = home.getView().findViewById(R.id.rv_shop_cart);
        AppTestSupport.waitUntil("the new tab", () -> tabs.getAdapter().getItemCount() == 3 && cart.getAdapter().getItemCount() == 0);
        click(home.getView().findViewById(R.id.rtv_take_order));
        TipsDialog tips = dialog(TipsDialog.class);
        assertEquals("请选择商品", text(tips.getWindow().getDecorView(), R.id.tv_message));
        // With an empty cart only the tip appears and the checkout dialog never opens.
        assertNull(shown(TakeOrderDialog.class));
    }

    @Test
    public void aDiscountOrAReceiptAboveTheAmountDueIsRefused() {
        TakeOrderDialog pay = checkout();
        keys(pay.keyboardView, "100");
        assertEquals("20.0", pay.editText.getText().toString());
        click(pay.rtvBasket);
        click(dialog(BasketDialog.class).rtvOk);
        assertEquals("100.00", pay.tvHeJi.getText().toString());
        click(pay.rllCash);
        keys(pay.keyboardView, "1");
        assertEquals("99.0", pay.editText.getText().toString());
        refused(pay, "优惠金额不可超出订单应收");

        // The first dialog is closed before the second case, so the second case starts from a new
        // checkout dialog, not the figures typed above.
        pay.cancel();

        pay = checkout();
        // Sets the received amount directly instead of through the keyboard.
        pay.etCash.setText("120");
        refused(pay, "实收金额错误，请核对");
    }

    @Test
    public void creditIsDisabledOnceNothingIsOwed() {
        TakeOrderDialog pay = checkout();
        assertTrue(pay.rllCredit.isEnabled());
        // A zero entry on the keyboard, followed by choosing cash, should leave nothing owed. The
        // asserts below then expect credit to be switched off and the keyboard's ll_over view to
        // be shown.
        keys(pay.keyboardView, "0");
        assertEquals("80.0", pay.editText.getText().toString());
        click(pay.rllCash);
        assertFalse(pay.rllCredit.isEnabled());
        assertEquals(View.VISIBLE, pay.keyboardView.findViewById(R.id.ll_over).getVisibility());
    }
}
