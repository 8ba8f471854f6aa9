/*
 * Tests the buyer tab's list page and its disable dialog inside the logged-in MainActivity,
 * checking both the lists shown and the state stored on the backend. Seed posts goods, a batch,
 * two buyers and four orders through SeedSupport before login. The static helpers here open the
 * tab, lay out a RecyclerView, tap and idle, find shown dialogs and read TextViews, and
 * BuyerDetailFragmentTest uses them too. Tests poll with waitUntil because lists arrive from
 * asynchronous requests.
 */
package com.dratavik.mcbcashier.fragment;

import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.bean.BuyerEntity;
import com.dratavik.mcbcashier.view.dialog.StopBuyerDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer list of the buyer tab: J30 browse, search and sort; J31 disable and enable. */
@RunWith(RobolectricTestRunner.class)
public class BuyerManageFragmentTest {

    /**
     * What the buyer and order jobs need first, posted to the stand-in: one goods item in a batch,
     * buyer 张三 with two credit orders (36 and 50) and one paid order (20), buyer 李四 with one
     * credit order (15).
     */
    static final class Seed {
        /**
         * Backend ids of the two buyers, and gib, the goods-in-batch row that every seeded cart
         * adds.
         */
        int zhang, li, gib;
        /**
         * 张三's two credit orders in seeding order: 36, then 50.
         */
        int[] credit = new int[2];
        int paid, liCredit;

        static Seed orders() {
            Seed s = new Seed();
            // packageType 0, price 10, spec 10.
            int goods = SeedSupport.goods("白菜", 0, 10, 10);
            // The batch holds 100 pieces weighing 1000 of that goods item, under owner 王老板.
            int batch = SeedSupport.batch(SeedSupport.owner("王老板"), "B001", goods, 100, 1000);
            // Cart entries use the goods-in-batch id rather than the goods id, so the batch's
            // first row is looked up here.
            s.gib = SeedSupport.post("/v2/pad/goodsBatch/getGoodsListInBatch", "goodsBatchId", "" + batch)
                    .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
            s.zhang = buyer("张三", "13800000001");
            s.li = buyer("李四", "13800000002");
            // 3 × 12 = 36 and 5 × 10 = 50 on credit, 2 × 10 = 20 paid in cash, and 李四 1 × 15 = 15
            // on credit, so 张三 owes 86 and all buyers 101.
            s.credit[0] = s.order(s.zhang, 3, 12, "allCredit", "2024-05-01 09:00");
            s.credit[1] = s.order(s.zhang, 5, 10, "allCredit", "2024-05-03 10:00");
            s.paid = s.order(s.zhang, 2, 10, "cash", "2024-05-04 11:00");
            s.liCredit = s.order(s.li, 1, 15, "allCredit", "2024-05-02 08:00");
            return s;
        }

        static int buyer(String name, String mobile) {
            // The name is posted as remark and the mobile as account; the answer's userId
            // identifies the buyer.
            return SeedSupport.post("/v2/pad/buyer_center/addOrUpdateBuyer", "remark", name, "account", mobile)
                    .getAsJsonObject().get("userId").getAsInt();
        }

        /** An order of num pieces at price for the buyer, paid in full (cash) or on credit; its id. */
        int order(int userId, int num, double price, String payWay, String time) {
            // Each order gets its own cart tab, so one order's goods never mix into another's.
            String tab = SeedSupport.post("/v2/pad/shopCarTab/addShopCarTab", "userId", "" + userId)
                    .getAsJsonObject().get("id").getAsString();
            SeedSupport.post("/v2/pad/shopCar/addGoodsToShopCar", "tabId", tab, "goodsInBatchId", "" + gib,
                    "num", "" + num, "unitPrice", "" + price);
            // On credit the paid amount is 0; otherwise it is num × price, e.g. 2 × 10 gives
            // "20.0". createTime2 sets the order time that the date filters use.
            JsonObject o = SeedSupport.post("/v2/pad/pad_order/createOrder", "tabId", tab, "userId", "" + userId,
                    "payWay", payWay, "actualPrice", payWay.equals("allCredit") ? "0" : "" + num * price,
                    "discountPrice", "0", "createTime2", time).getAsJsonObject();
            // ids comes back as a string and holds one id here.
            return Integer.parseInt(o.get("ids").getAsString());
        }
    }

    private Seed seed;
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        seed = Seed.orders();
        main = AppTestSupport.loginToMain();
    }

    /** Opens the buyer tab and returns its buyer list page once the list has arrived. */
    static BuyerManageFragment openBuyerList(MainActivity main) {
        // layoutTab02 opens the buyer tab; idling lets its page attach before the fragment is
        // looked up.
        main.findViewById(R.id.layoutTab02).performClick();
        AppTestSupport.idle();
        Fragment center = AppTestSupport.topPage(main);
        // The list page is the first child fragment of the top page.
        BuyerManageFragment page = (BuyerManageFragment) center.getChildFragmentManager().getFragments().get(0);
        waitUntil("the buyer list", () -> rows(page.getView()).getAdapter().getItemCount() > 0);
        return page;
    }

    static RecyclerView rows(View root) {
        return laidOut(root.findViewById(R.id.rv_common));
    }

    /**
     * A fixed 1280 × 2000 measure and layout make the RecyclerView create view holders, since
     * findViewHolderForAdapterPosition returns null until a layout pass has placed the row.
     */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 2000);
        return rv;
    }

    /** A tap, then the looper runs (ButterKnife ignores a second tap until its reset has run). */
    static void click(View v) {
        v.performClick();
        AppTestSupport.idle();
    }

    /** The newest shown dialog of the class (a progress dialog may have come after it). */
    static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
        }
        // Fails the test instead of returning null when no dialog of the class was shown.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static boolean hasShown(Class<? extends Dialog> type) {
        // True if any dialog of the type is in Robolectric's list of shown dialogs.
        return ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Joins each row's name with commas, e.g. "李四,张三"; it reads every adapter position, so all
     * rows must fit in the 2000-pixel layout.
     */
    private static String names(View root) {
        RecyclerView rv = rows(root);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            sb.append(i > 0 ? "," : "").append(text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tv_name));
        }
        return sb.toString();
    }

    @Test
    public void j30BuyersAreListedWithTheirCreditSearchedAndSorted() {
        View root = openBuyerList(main).getView();
        // The default order is by credit ascending: 李四 with 15 comes before 张三 with 86.
        assertEquals("李四,张三", names(root));
        // 3 counts only the three credit orders, not the cash one, and 101 = 15 + 86.
        assertEquals("共3单  总下欠金额：101   总差筐：0", text(root, R.id.totalView));
        View zhang = rows(root).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("13800000001", text(zhang, R.id.tv_mobile));
        assertEquals("86", text(zhang, R.id.tv_price));

        // bt1 sorts by amount descending and bt0 ascending; each result arrives asynchronously,
        // hence the waits.
        root.findViewById(R.id.bt1).performClick();
        waitUntil("money descending", () -> names(root).equals("张三,李四"));
        root.findViewById(R.id.bt0).performClick();
        waitUntil("money ascending", () -> names(root).equals("李四,张三"));
        ((EditText) root.findViewById(R.id.et_search)).setText("李");
        waitUntil("the search", () -> names(root).equals("李四"));
    }

    /**
     * Opens the disable dialog and waits until it lists both buyers.
     */
    private static Dialog stopDialog(View root) {
        click(root.findViewById(R.id.ll_buyer_off));
        Dialog dialog = shown(StopBuyerDialog.class);
        waitUntil("the buyers", () -> ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        return dialog;
    }

    /**
     * Reads the buyer's state from the backend's list, or null when the userId is not there.
     */
    private static String state(int userId) {
        for (JsonElement b : SeedSupport.post("/v2/pad/buyer_center/getBuyerList").getAsJsonObject().getAsJsonArray("list")) {
            if (b.getAsJsonObject().get("userId").getAsInt() == userId) {
                return b.getAsJsonObject().get("state").getAsString();
            }
        }
        return null;
    }

    @Test
    public void j31ABuyerIsDisabledAndEnabledAgain() {
        View root = openBuyerList(main).getView();
        Dialog dialog = stopDialog(root);
        // Row 1 is 张三 in this dialog too, and a checked switch means the buyer is enabled.
        Switch zhang = laidOut(dialog.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.switch0);
        assertTrue(zhang.isChecked());
        click(zhang);
        // Waiting for the toast ensures the backend request has finished before the stored state
        // is read.
        waitUntil("the answer", () -> "操作成功".equals(AppTestSupport.latestToast()));
        assertEquals("forbidden", state(seed.zhang));

        // Toasts are reset so the next wait cannot pass on the old toast, and reopening the dialog
        // reloads the state, so the switch starts unchecked.
        dialog.dismiss();
        ShadowToast.reset();
        dialog = stopDialog(root);
        zhang = laidOut(dialog.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.switch0);
        assertFalse(zhang.isChecked());
        click(zhang);
        waitUntil("the answer", () -> "操作成功".equals(AppTestSupport.latestToast()));
        assertEquals("normal", state(seed.zhang));

        // a second tap in the same dialog disables the buyer again
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        // Waits for the dialog's own reloaded data to show 张三 as normal, so the next tap toggles
        // from the updated state.
        waitUntil("the reloaded list", () -> "normal".equals(
                ((BuyerEntity.ChildEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).getState()));
        ShadowToast.reset();
        // No reset of the dialog comes between the two taps; the second tap in the same dialog
        // must still reach the backend.
        click(laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch0));
        waitUntil("the answer", () -> "操作成功".equals(AppTestSupport.latestToast()));
        assertEquals("forbidden", state(seed.zhang));
    }
}
