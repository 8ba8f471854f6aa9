/*
 * Drives the cashier home fragment under Robolectric against a freshly seeded backend, with a
 * fresh shop and home page before every test. The static helpers give the shared vocabulary: lay
 * out a RecyclerView so its rows exist, press keypad keys, find the newest shown dialog, tap a
 * goods card by title and add a cart line. Most tests follow one order: tap goods, key the focused
 * field, press OK, then wait for the cart's row count, because the cart reloads asynchronously.
 * Backend state is checked by posting to the same endpoints the app uses.
 */
package com.dratavik.mcbcashier.fragment.main;

import static com.dratavik.mcbcashier.AppTestSupport.idle;
import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.adapter.HomeGoodsAdapter;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.RemarkDialog;
import com.dratavik.mcbcashier.view.dialog.SelectBuyerDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashier home: J06-J13, the add-goods panel's checks, subtotal, cart totals and keypad. */
@RunWith(RobolectricTestRunner.class)
public class CashHomeTest {

    /**
     * Rebuilt before each test, so no test sees another's tabs, cart lines or sort order.
     */
    private CashHomeFragment home;

    @Before
    public void setUp() {
        home = openHome();
    }

    /** A fresh shop with 苹果 (定装 20斤, 50元, big basket, no overselling, 10件), 西瓜 (散装 3.5元, 100斤) and 土豆 (非定装 10斤, 2元, 10件 100斤) in batch 1 of 老王; logged in on the home. */
    public static CashHomeFragment openHome() {
        AppTestSupport.freshBackend();
        int owner = SeedSupport.owner("老王");
        int apple = SeedSupport.goods("苹果", 0, 50, 20);
        // Re-saves the apple with a big deposit basket and skuSetting 0, which the seed call alone
        // does not set; later basket-count and subtotal checks depend on this.
        SeedSupport.post("/v2/pad/goods/addOrUpdateGoods", "id", "" + apple, "title", "苹果", "packageType", "0",
                "discountPrice", "50", "goodsSpec", "20", "mortgageBasket", "big", "skuSetting", "0");
        int melon = SeedSupport.goods("西瓜", 2, 3.5, 0);
        int potato = SeedSupport.goods("土豆", 1, 2, 10);
        // Triples of (goods, count, weight), giving the stocks shown in the javadoc: apple 10
        // pieces, melon 100 by weight, potato 10 pieces and 100 by weight.
        SeedSupport.batch(owner, "1", apple, 10, 0, melon, 0, 100, potato, 10, 100);
        CashHomeFragment home = (CashHomeFragment) AppTestSupport.topPage(AppTestSupport.loginToMain());
        // Goods load asynchronously after login; the three seeded goods must be listed before any
        // test taps one.
        waitUntil("the goods", () -> home.rvGoods.getAdapter().getItemCount() == 3);
        return home;
    }

    /**
     * Measures and lays out at a fixed 1280x2000 so the RecyclerView binds its view holders;
     * without this, findViewHolderForAdapterPosition returns null under Robolectric.
     */
    static RecyclerView laid(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 2000);
        return rv;
    }

    /**
     * Throws a NullPointerException if the position is not bound after layout, for example when it
     * lies beyond the 2000-pixel height.
     */
    public static View row(RecyclerView rv, int position) {
        return laid(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that a click listener actually handled the click, then drains the main looper so its
     * effects are visible.
     */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Presses keys on a CusKeyboardView: digits, '.' and '<' (delete). */
    public static void keys(View keyboard, String keys) {
        // Index i holds the key for digit i, so c - '0' picks the key; any character other than a
        // digit, '.' or '<' indexes out of range and fails.
        int[] digits = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
        for (char c : keys.toCharArray()) {
            click(keyboard.findViewById(c == '.' ? R.id.tv_point : c == '<' ? R.id.rll_delete : digits[c - '0']));
        }
    }

    /** The newest dialog of that class that is showing, waited for. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        waitUntil("a " + type.getSimpleName(), () -> shown(type) != null);
        return shown(type);
    }

    /**
     * Walks from the end of Robolectric's shown-dialog list so the newest matching dialog wins;
     * dismissed ones are skipped through isShowing. Returns null when none matches.
     */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /**
     * Fails unless the confirm dialog shows exactly that message, then presses its confirm button.
     */
    public static void confirm(String message) {
        DefaultConfirmDialog confirm = dialog(DefaultConfirmDialog.class);
        assertEquals(message, text(confirm.getWindow().getDecorView(), R.id.tv_message));
        click(confirm.findViewById(R.id.tv_confirm));
    }

    /**
     * Matches on the adapter's data rather than the views, so the right card is found whatever the
     * current sort order.
     */
    static void tapGoods(CashHomeFragment home, String title) {
        List<?> data = ((BaseQuickAdapter<?, ?>) home.rvGoods.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((GoodsBean) data.get(i)).getTitle().equals(title)) {
                click(row(home.rvGoods, i));
                return;
            }
        }
        // Reached only when no goods has that title; the message is the missing title.
        throw new AssertionError(title);
    }

    /** Taps the goods, keys the first field, presses OK and waits for the cart to hold lines lines. */
    public static void addLine(CashHomeFragment home, String title, String first, int lines) {
        tapGoods(home, title);
        keys(home.keyboardView, first);
        click(home.rtvOk);
        waitCart(home, lines);
    }

    /**
     * The line count is the total for the selected tab, so it also confirms tab switches and
     * deletions.
     */
    static void waitCart(CashHomeFragment home, int lines) {
        waitUntil("a cart of " + lines, () -> home.rvShopCart.getAdapter().getItemCount() == lines);
    }

    static JsonArray list(JsonElement data) {
        return data.getAsJsonObject().getAsJsonArray("list");
    }

    @Test
    public void j06BrowsesBatchesGoodsAndFiltersBySearch() {
        int owner = SeedSupport.owner("老李");
        SeedSupport.batch(owner, "7", SeedSupport.goods("香蕉", 0, 30, 10), 5, 0);
        View tab1 = home.getActivity().findViewById(R.id.layoutTab01);
        click(home.getActivity().findViewById(R.id.layoutTab02));
        click(tab1);
        waitUntil("all goods", () -> home.rvGoods.getAdapter().getItemCount() == 4);
        assertEquals("我的档口", home.tvName.getText().toString());
        assertEquals("老李", text(row(home.rvBatch, 0), R.id.tv_name));
        assertEquals("7", text(row(home.rvBatch, 0), R.id.tv_num));
        View banana = row(home.rvGoods, 0);
        assertEquals("香蕉", text(banana, R.id.tv_title));
        assertEquals("5件", text(banana, R.id.tv_stock));
        assertEquals("定 10.0", text(banana, R.id.rtv_goods_type));
        assertEquals("10件（100斤）", text(row(home.rvGoods, 1), R.id.tv_stock));
        assertEquals("全", text(row(home.rvIndex, 0), R.id.tv_title));
        assertEquals(4, home.rvIndex.getAdapter().getItemCount());

        // Row 1 of the batch list is the original batch; choosing it narrows the goods back to its
        // three.
        click(row(home.rvBatch, 1));
        waitUntil("batch 1", () -> home.rvGoods.getAdapter().getItemCount() == 3);
        // Searching filters at once, with no wait, and clearing restores all three.
        home.etSearch.setText("西");
        assertEquals(1, home.rvGoods.getAdapter().getItemCount());
        assertEquals("西瓜", text(row(home.rvGoods, 0), R.id.tv_title));
        click(home.ivClear);
        assertEquals(3, home.rvGoods.getAdapter().getItemCount());
    }

    @Test
    public void j07DraggingACardBetweenTwoSavesTheMidpointSort() {
        RecyclerView rv = laid(home.rvGoods);
        HomeGoodsAdapter adapter = (HomeGoodsAdapter) rv.getAdapter();
        assertEquals("苹果", adapter.getData().get(2).getTitle());
        double up = adapter.getData().get(0).sortWeight;
        double down = adapter.getData().get(1).sortWeight;
        ItemTouchHelper.Callback drag = adapter.getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder apple = rv.findViewHolderForAdapterPosition(2);
        drag.onSelectedChanged(apple, ItemTouchHelper.ACTION_STATE_DRAG);
        RecyclerView.ViewHolder melon = rv.findViewHolderForAdapterPosition(1);
        assertTrue(drag.onMove(rv, apple, melon));
        drag.onMoved(rv, apple, 2, melon, 1, 0, 0);
        drag.clearView(rv, apple);
        assertEquals((up + down) / 2, adapter.getData().get(1).sortWeight, 0.001);

        // Querying batch "0" in home mode returns the saved order; polling it confirms the new
        // weight reached the backend before the page is reloaded.
        waitUntil("the new sort", () -> "苹果".equals(list(SeedSupport.post("/v2/pad/goodsBatch/getGoodsListInBatch",
                "goodsBatchId", "0", "queryType", "home")).get(1).getAsJsonObject().get("title").getAsString()));
        click(home.rtvAllBatch);
        waitUntil("the reload", () -> "苹果".equals(text(row(home.rvGoods, 1), R.id.tv_title)));
    }

    @Test
    public void j08AddsSwitchesAndDeletesBuyerTabs() {
        assertEquals(2, home.rvBuyerEdit.getAdapter().getItemCount());
        assertEquals(View.GONE, row(home.rvBuyerEdit, 0).findViewById(R.id.iv_delete).getVisibility());
        addLine(home, "苹果", "2", 1);

        // Pressing "+" creates and selects a new tab with an empty cart and the default buyer; the
        // underline marks the selected tab, and delete icons show once there are two tabs.
        click(row(home.rvBuyerEdit, 1));
        waitUntil("a second tab", () -> home.rvBuyerEdit.getAdapter().getItemCount() == 3);
        waitCart(home, 0);
        assertEquals("+", text(row(home.rvBuyerEdit, 2), R.id.tv_title));
        assertEquals("临时客户", home.tvBuyer.getText().toString());
        assertEquals(View.VISIBLE, row(home.rvBuyerEdit, 1).findViewById(R.id.line_bottom).getVisibility());
        assertEquals(View.GONE, row(home.rvBuyerEdit, 0).findViewById(R.id.line_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(home.rvBuyerEdit, 0).findViewById(R.id.iv_delete).getVisibility());

        click(row(home.rvBuyerEdit, 0));
        waitCart(home, 1);
        // Deleting the first tab also drops its one-line cart; the backend keeps one tab.
        click(row(home.rvBuyerEdit, 0).findViewById(R.id.iv_delete));
        waitUntil("one tab", () -> home.rvBuyerEdit.getAdapter().getItemCount() == 2);
        waitCart(home, 0);
        assertEquals(1, list(SeedSupport.post("/v2/pad/shopCarTab/getShopCarTabList")).size());
    }

    @Test
    public void j09PicksABuyerForTheTab() {
        SeedSupport.post("/v2/pad/buyer_center/addOrUpdateBuyer", "remark", "张三", "account", "13912345678");
        click(home.rllSelectBuyer);
        SelectBuyerDialog picker = dialog(SelectBuyerDialog.class);
        RecyclerView buyers = picker.findViewById(R.id.rv_buyer);
        waitUntil("the buyers", () -> buyers.getAdapter().getItemCount() == 2);
        ((EditText) picker.findViewById(R.id.et_search)).setText("13912345678");
        waitUntil("the search", () -> buyers.getAdapter().getItemCount() == 1);
        // The buyer row joins phone number and remark; picking it renames both the home's buyer
        // field and the tab, and the name is saved on the tab.
        assertEquals("13912345678张三", text(row(buyers, 0), R.id.tv_name));
        click(row(buyers, 0));
        waitUntil("the buyer", () -> home.tvBuyer.getText().toString().equals("张三"));
        assertEquals("张三", text(row(home.rvBuyerEdit, 0), R.id.tv_title));
        assertEquals("张三", list(SeedSupport.post("/v2/pad/shopCarTab/getShopCarTabList")).get(0)
                .getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void j10AddsACountedAWeighedAndAReplenishLine() {
        tapGoods(home, "苹果");
        assertEquals("1", home.et1.getText().toString());
        assertEquals("50.00", home.et2.getText().toString());
        // The asserted subtotals fit 50 per piece plus 30 per basket: 1*50+30 = 80, 3*50+3*30 =
        // 240; 3 pieces of 20 give 60.00 in the title.
        assertEquals("80.00", home.tvSubtotalPrice.getText().toString());
        keys(home.keyboardView, "3");
        assertEquals("数量（60.00斤）", home.rfl1TvTitle.getText().toString());
        assertEquals("240.00", home.tvSubtotalPrice.getText().toString());
        click(home.rtvOk);
        waitCart(home, 1);

        tapGoods(home, "西瓜");
        assertEquals(View.GONE, home.rfl4.getVisibility());
        // A weighed goods shows no basket field; 12.5 * 3.5 = 43.75.
        keys(home.keyboardView, "12.5");
        assertEquals("43.75", home.tvSubtotalPrice.getText().toString());
        click(home.rtvOk);
        waitCart(home, 2);

        // In replenish mode the potato's weight is prefilled from its 10 per piece, so 10 * 2 =
        // 20.00 with nothing keyed.
        click(home.rtvReplenishment);
        tapGoods(home, "土豆");
        assertEquals("10.00", home.et2.getText().toString());
        assertEquals("20.00", home.tvSubtotalPrice.getText().toString());
        click(home.rtvOk);
        waitCart(home, 3);

        View melon = row(home.rvShopCart, 1);
        assertEquals("0/12.5", text(melon, R.id.tv_num_weight));
        assertEquals("43.75", text(melon, R.id.tv_total_price));
        assertEquals(View.VISIBLE, row(home.rvShopCart, 2).findViewById(R.id.tv_type).getVisibility());
        assertEquals("补", text(row(home.rvShopCart, 2), R.id.tv_type));
        assertEquals(View.GONE, row(home.rvShopCart, 0).findViewById(R.id.tv_type).getVisibility());
        // Totals over the three lines: count 3+0+1 = 4, weight 60+12.5+10 = 82.5, price
        // 240+43.75+20 = 303.75.
        assertEquals("总数量：4 总重量：82.5", home.tvTotal.getText().toString());
        assertEquals("303.75", home.tvTotalPrice1.getText().toString());
    }

    @Test
    public void j11EditsACartLine() {
        addLine(home, "苹果", "3", 1);
        // Tapping a cart line reloads its count, price and basket count into the panel for
        // editing.
        click(row(home.rvShopCart, 0));
        assertEquals("3", home.et1.getText().toString());
        assertEquals("50", home.et2.getText().toString());
        assertEquals("3", home.et4.getText().toString());
        keys(home.keyboardView, "5");
        click(home.ll4);
        keys(home.keyboardView, "2");
        click(home.rtvOk);
        // After the edit, 5 pieces and 2 baskets give 5*50+2*30 = 310 and 5*20 = 100 in weight,
        // and the line is replaced rather than added.
        waitUntil("the edited line", () -> text(row(home.rvShopCart, 0), R.id.tv_total_price).equals("310"));
        assertEquals("5/100", text(row(home.rvShopCart, 0), R.id.tv_num_weight));
        assertEquals(1, home.rvShopCart.getAdapter().getItemCount());
    }

    @Test
    public void j12RemovesACartLineAfterConfirming() {
        addLine(home, "苹果", "1", 1);
        addLine(home, "西瓜", "2", 2);
        click(row(home.rvShopCart, 0).findViewById(R.id.iv_delete));
        confirm("确定删除该商品吗？");
        waitCart(home, 1);
        assertEquals("西瓜", text(row(home.rvShopCart, 0), R.id.tv_name));
        // One apple line of 80 and two melon units of 7 were added; after deleting the apple only
        // 2*3.5 = 7 remains.
        assertEquals("7", home.tvTotalPrice1.getText().toString());
    }

    @Test
    public void j13SetsAndClearsTheTabRemark() {
        assertEquals("添加备注", home.tvRemark.getText().toString());
        click(home.llAddRemark);
        RemarkDialog remark = dialog(RemarkDialog.class);
        ((EditText) remark.findViewById(R.id.et)).setText("下午送");
        click(remark.findViewById(R.id.tv_ok));
        waitUntil("the remark", () -> home.tvRemark.getText().toString().equals("下午送"));
        assertEquals("下午送", list(SeedSupport.post("/v2/pad/shopCarTab/getShopCarTabList")).get(0)
                .getAsJsonObject().get("remark").getAsString());

        click(home.llAddRemark);
        remark = dialog(RemarkDialog.class);
        ((EditText) remark.findViewById(R.id.et)).setText("");
        click(remark.findViewById(R.id.tv_ok));
        waitUntil("the placeholder", () -> home.tvRemark.getText().toString().equals("添加备注"));
    }

    @Test
    public void eachPackageTypeRefusesAZeroUnit() {
        // Each case keys a zero or deletes the prefilled value, one per package type, and each
        // must be refused with the same toast.
        String[][] cases = {{"苹果", "0"}, {"西瓜", "0"}, {"土豆", "<"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            tapGoods(home, c[0]);
            if (c[0].equals("土豆")) {
                // For the potato the second field is focused first, so deleting empties it rather
                // than the count.
                click(home.ll2);
            }
            keys(home.keyboardView, c[1]);
            click(home.rtvOk);
            assertEquals(c[0], "请输入正确单位", latestToast());
        }
        ShadowToast.reset();
        tapGoods(home, "苹果");
        click(home.ll2);
        keys(home.keyboardView, "0");
        click(home.rtvOk);
        assertEquals("请输入正确单位", latestToast());
        idle();
        // Reads the first tab's id, then its cart, to prove no refused entry reached the backend.
        assertEquals(0, list(SeedSupport.post("/v2/pad/shopCar/getShopCarList", "tabId",
                list(SeedSupport.post("/v2/pad/shopCarTab/getShopCarTabList")).get(0).getAsJsonObject().get("id").getAsString())).size());
    }

    @Test
    public void theKeypadTakesOnePointAndNoneInTheBasketCount() {
        tapGoods(home, "西瓜");
        // The second point is ignored, so "1.2.5" becomes "1.25"; four deletes empty the field.
        keys(home.keyboardView, "1.2.5");
        assertEquals("1.25", home.et1.getText().toString());
        keys(home.keyboardView, "<<<<");
        assertEquals("", home.et1.getText().toString());
        tapGoods(home, "苹果");
        click(home.ll4);
        // The basket count takes no point, so "2.5" is 25 baskets; 1*50+25*30 = 800.00.
        keys(home.keyboardView, "2.5");
        assertEquals("25", home.et4.getText().toString());
        assertEquals("800.00", home.tvSubtotalPrice.getText().toString());
    }
}
