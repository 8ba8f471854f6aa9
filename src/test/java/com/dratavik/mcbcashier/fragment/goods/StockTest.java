/*
 * Drives the goods stock pages of the main activity under Robolectric, against a backend that is
 * reset and seeded with two goods and one owner before each test. Each test seeds any batches it
 * needs, logs in through stockPage, then taps views and reads their text with the helpers shared
 * from GoodsCatalogueTest. It waits on shown text before asserting, because lists fill only after
 * loading. The local helpers read the stock rows, press keypad keys, fill and read the goods
 * picker, and walk the add-batch form into the picker. The tests cover viewing batches, the
 * selling status, sold-out, stock operations, new and extended batches, and the picker's totals
 * and checks.
 */
package com.dratavik.mcbcashier.fragment.goods;

import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.click;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.dialog;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.openGoodsPage;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.pick;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.row;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.text;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.AddBatchFragment;
import com.dratavik.mcbcashier.fragment.SelectGoodsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J55-J60: batches and their stock (库存管理), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /**
     * Set by stockPage on each login, so stockPage must run before newBatchPicker or any
     * topPage(main) lookup.
     */
    private MainActivity main;
    /**
     * Ids returned by the seeding calls in setUp, passed back when seeding batches.
     */
    private int owner;
    private int apple;
    private int cabbage;

    /** 苹果 定装 20斤/件 88元, 白菜 散装 3元/斤, owner 张三. */
    @Before
    public void setUp() {
        // Reset before seeding, so no goods, owner or batch from another test shows on the page.
        AppTestSupport.freshBackend();
        // Package type 0 with 88 and 20 matches the comment above: packed at 20斤 per 件 for 88.
        // Type 2 with 3 and 0 is the loose cabbage at 3 per 斤, with no weight per 件.
        apple = SeedSupport.goods("苹果", 0, 88, 20);
        cabbage = SeedSupport.goods("白菜", 2, 3, 0);
        owner = SeedSupport.owner("张三");
    }

    private View stockPage() {
        // Logs in afresh each time and keeps the activity in main for later lookups of the top
        // page.
        main = AppTestSupport.loginToMain();
        return openGoodsPage(main, 0).getView();
    }

    /** Stock page with batch 1 of 张三 holding 5 件 苹果 (100斤) and 50斤 白菜. */
    private View stockPageWithBatch() {
        // Goods are given as id, count and weight. The cabbage has count 0 because it is loose and
        // only its 50斤 count.
        SeedSupport.batch(owner, "1", apple, 5, 100, cabbage, 0, 50);
        View page = stockPage();
        // The count label shows two kinds only once this batch has loaded, so callers start from a
        // filled list.
        waitUntil("the batch", () -> text(page, R.id.rv_goods_count).equals("货品（2种）"));
        return page;
    }

    /** name: in / sold / stock, per stock row. */
    private static String stockRows(View page) {
        // Reads every row the adapter holds, one line per row, so a single string compares the
        // whole list including its order.
        RecyclerView rv = page.findViewById(R.id.rv_goods);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            out.append(text(r, R.id.tv_name)).append(": ").append(text(r, R.id.tv_housing)).append(" / ")
                    .append(text(r, R.id.tv_sale)).append(" / ").append(text(r, R.id.tv_stock)).append('\n');
        }
        return out.toString();
    }

    /** Presses the keypad keys for the digits and points of keys. */
    static void keys(View keyboard, String keys) {
        // digits[c - '0'] maps a digit character to its key, so keys may hold only digits and '.'.
        // Any other character indexes outside the array and throws.
        int[] digits = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
        for (char c : keys.toCharArray()) {
            click(keyboard, c == '.' ? R.id.tv_point : digits[c - '0']);
        }
    }

    /** Taps a child view of row i of the select page's batch list, then types keys on the keypad. */
    private static void enter(View select, int i, int field, String value) {
        // Tapping the field makes it the keypad's target. idle runs the work queued by the tap
        // before any key is pressed.
        row(select.findViewById(R.id.rv_goods_batch), i).findViewById(field).performClick();
        AppTestSupport.idle();
        keys(select.findViewById(R.id.keyboardView), value);
    }

    /**
     * Taps the first picker row with that title. A second tap on the same goods drops it from the
     * batch, as the last totals test shows. Throws AssertionError when no row matches.
     */
    private static void tapGoods(View select, String title) {
        RecyclerView rv = select.findViewById(R.id.rv_goods);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (text(r, R.id.tv_title).equals(title)) {
                r.performClick();
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    /**
     * Count, weight and cost joined by spaces, for example "55.00 150.00 500.00".
     */
    private static String totals(View select) {
        return text(select, R.id.tv_total_count) + " " + text(select, R.id.tv_total_weight) + " " + text(select, R.id.tv_total_price);
    }

    /** From the stock page to the goods picker of a new batch of 张三 (batch number as suggested). */
    private View newBatchPicker(View page) {
        click(page, R.id.rtv_add_batch);
        View add = topPage(main).getView();
        // The seeded owner is the only row. Tapping it fills in a suggested batch number, which is
        // awaited before going on.
        waitUntil("the owners", () -> ((RecyclerView) add.findViewById(R.id.rv_owner)).getAdapter().getItemCount() == 1);
        row(add.findViewById(R.id.rv_owner), 0).performClick();
        waitUntil("the batch number", () -> text(add, R.id.et_batchNo).length() > 0);
        // The place is required; the form refuses to go on without it.
        type(add, R.id.et_place, "山东");
        click(add, R.id.rtv_next);
        waitUntil("the goods picker", () -> topPage(main) instanceof SelectGoodsFragment);
        View select = topPage(main).getView();
        // More than one row means both seeded goods are listed.
        waitUntil("the goods", () -> ((RecyclerView) select.findViewById(R.id.rv_goods)).getAdapter().getItemCount() > 1);
        return select;
    }

    @Test
    public void j59CreatesABatchWithRunningTotals() {
        View page = stockPage();
        View select = newBatchPicker(page);
        // No batch exists yet, so the suggested number is 1.
        assertEquals("新增批次-张三 1", text(select, R.id.tv_batch));
        tapGoods(select, "苹果");
        tapGoods(select, "白菜");
        assertEquals("货品（2种）", text(select, R.id.tv_goods_amount));
        enter(select, 0, R.id.et_amount, "5");
        enter(select, 0, R.id.et_price, "80");
        enter(select, 1, R.id.et_amount, "50");
        enter(select, 1, R.id.et_price, "2");
        // Apple: 5 件 × 80 = 400 and 5 × 20斤 = 100斤. Cabbage: 50斤 × 2 = 100. So count 5 + 50 = 55,
        // weight 150, cost 500: a packed goods is priced per 件, a loose one per 斤.
        assertEquals("55.00 150.00 500.00", totals(select));
        click(select, R.id.ll_carNo);
        type(dialog(), R.id.et_car_number, "鲁A12345");
        click(dialog(), R.id.tv_ok);
        assertEquals("车牌号：鲁A12345", text(select, R.id.tv_carNo));
        // Confirming leaves the batch form on top, so its back button must be pressed before the
        // stock page shows the new batch.
        click(select, R.id.rtv_ok);
        waitUntil("the batch form", () -> topPage(main) instanceof AddBatchFragment);
        click(topPage(main).getView(), R.id.ll_back);
        waitUntil("the batch", () -> text(page, R.id.rv_goods_count).equals("货品（2种）"));
        assertEquals("张三", text(page, R.id.tv_owner));
        assertTrue(text(page, R.id.tv_carNo).endsWith(" 车牌号：鲁A12345"));
        // Nothing is sold yet, so the stock equals what came in.
        assertEquals("苹果: 5.0件(100.0斤) / 0件(0斤) / 5件(100斤)\n白菜: 50.0斤 / 0斤 / 50斤\n", stockRows(page));
    }

    @Test
    public void j55ShowsTheStockOfABatchWithTotals() {
        // A second owner's batch holds only 20斤 of cabbage, giving the owner search something else
        // to find.
        SeedSupport.batch(SeedSupport.owner("李四"), "3", cabbage, 0, 20);
        View page = stockPageWithBatch();
        RecyclerView batches = page.findViewById(R.id.rv_batch);
        // Owner name and batch number of the first batch row.
        assertEquals("张三 1", text(row(batches, 0), R.id.tv_name) + " " + text(row(batches, 0), R.id.tv_num));
        assertEquals("苹果: 5.0件(100.0斤) / 0件(0斤) / 5件(100斤)\n白菜: 50.0斤 / 0斤 / 50斤\n", stockRows(page));
        // The totals take 件 only from the packed apple (5) but weight from both goods (100 + 50).
        assertEquals("5.00件(150.00斤)", text(page, R.id.tv_total_housing));
        assertEquals("0.00件(0.00斤)", text(page, R.id.tv_total_sale));
        assertEquals("5.00件(150.00斤)", text(page, R.id.tv_total_stock));
        // The goods search narrows the rows of the shown batch by name.
        type(page, R.id.et_goods_search, "白");
        assertEquals("白菜: 50.0斤 / 0斤 / 50斤\n", stockRows(page));
        type(page, R.id.et_owner_search, "李");
        // The owner filter leaves the other batch at row 0; tapping it loads its single goods.
        row(batches, 0).performClick();
        waitUntil("the other batch", () -> text(page, R.id.rv_goods_count).equals("货品（1种）"));
        assertEquals("李四", text(page, R.id.tv_owner));
        // Loose goods add no 件, so the total is 0 件 with 20斤.
        assertEquals("0.00件(20.00斤)", text(page, R.id.tv_total_stock));
    }

    @Test
    public void j56StopsAndRestartsSellingAGoodsOfTheBatch() {
        View page = stockPageWithBatch();
        // Row 1 is the cabbage.
        ImageView status = row(page.findViewById(R.id.rv_goods), 1).findViewById(R.id.iv_sell_sttus);
        status.performClick();
        // The change is awaited before asserting. mcb_53 is the icon this test waits for once
        // selling stops, and mcb_52 the one for selling.
        waitUntil("the stopped icon", () -> icon(page, 1) == R.drawable.mcb_53);
        // The apple row keeps selling.
        assertEquals(R.drawable.mcb_52, icon(page, 0));
        // A second tap restarts the sale.
        row(page.findViewById(R.id.rv_goods), 1).findViewById(R.id.iv_sell_sttus).performClick();
        waitUntil("the selling icon", () -> icon(page, 1) == R.drawable.mcb_52);
    }

    private static int icon(View page, int i) {
        ImageView iv = row(page.findViewById(R.id.rv_goods), i).findViewById(R.id.iv_sell_sttus);
        // Robolectric's shadow reports the resource the drawable was loaded from, so icons compare
        // by id.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void j57MarksABatchSoldOut() {
        View page = stockPageWithBatch();
        click(page, R.id.rtv_chime);
        View confirm = dialog();
        assertEquals("确认售罄此批次吗?", text(confirm, R.id.tv_message));
        click(confirm, R.id.tv_confirm);
        waitUntil("the toast", () -> "操作成功!".equals(latestToast()));
        // The batch was the only one, so once sold out the list is empty.
        waitUntil("the empty list", () -> ((RecyclerView) page.findViewById(R.id.rv_batch)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void j58EachStockOperationChangesTheStock() {
        View page = stockPageWithBatch();
        // Each step is the operation, the keypad input for the apple and the apple's stock after
        // submitting. 入库 adds (5 + 2 = 7), 调出 and 报损 subtract (7 − 1 = 6, 4 − 1 = 3), and 盘点 sets
        // the counted stock (4). Each 件 is 20斤.
        String[][] steps = {{"入库", "2", "7件(140斤)"}, {"调出", "1", "6件(120斤)"}, {"盘点", "4", "4件(80斤)"}, {"报损", "1", "3件(60斤)"}};
        for (String[] step : steps) {
            click(page, R.id.rtv_stock_operate);
            // Chooses the operation by its title from the list that opens.
            pick(step[0]);
            View op = topPage(main).getView();
            assertEquals(step[0], text(op, R.id.title));
            RecyclerView goods = op.findViewById(R.id.rv_goods);
            // Both goods of the batch must be listed before row 0 is tapped.
            waitUntil("the stock", () -> goods.getAdapter().getItemCount() == 2);
            row(goods, 0).performClick();
            AppTestSupport.idle();
            keys(op.findViewById(R.id.keyboardView), step[1]);
            click(op, R.id.confirm);
            // The count step also counts the cabbage at 45. Before submitting, the cabbage row
            // still shows 50.0斤 and its line shows 50.
            if (step[0].equals("盘点")) {
                assertEquals("50.0斤", text(row(goods, 1), R.id.tv_stock));
                row(goods, 1).performClick();
                AppTestSupport.idle();
                click(op, R.id.next);
                keys(op.findViewById(R.id.keyboardView), "45");
                click(op, R.id.confirm);
                assertEquals("50", text(row(op.findViewById(R.id.rightList), 1), R.id.item2));
            }
            // Lines in the right list are numbered from 1.
            assertEquals("1.苹果", text(row(op.findViewById(R.id.rightList), 0), R.id.item0));
            click(op, R.id.submit);
            // Submitting returns to the stock page. Each step waits there for the apple's new
            // stock before the next one.
            waitUntil(step[0], () -> text(row(page.findViewById(R.id.rv_goods), 0), R.id.tv_stock).equals(step[2]));
            assertEquals("操作成功!", latestToast());
        }
        // Only the count step touched the cabbage, so 50斤 became 45斤.
        assertEquals("45斤", text(row(page.findViewById(R.id.rv_goods), 1), R.id.tv_stock));
    }

    @Test
    public void j60AddsGoodsToAnExistingBatch() {
        SeedSupport.batch(owner, "1", apple, 5, 100);
        View page = stockPage();
        waitUntil("the batch", () -> text(page, R.id.rv_goods_count).equals("货品（1种）"));
        click(page, R.id.rtv_add_goods);
        View select = topPage(main).getView();
        // An existing batch opens the picker in edit mode, labelled with its owner and number.
        assertEquals("修改批次-张三 1", text(select, R.id.tv_batch));
        // The batch's goods load first as row 0, so the added cabbage becomes row 1.
        waitUntil("the batch goods", () -> text(select, R.id.tv_goods_amount).equals("货品（1种）"));
        tapGoods(select, "白菜");
        enter(select, 1, R.id.et_amount, "30");
        click(select, R.id.rtv_ok);
        waitUntil("the stock", () -> text(page, R.id.rv_goods_count).equals("货品（2种）"));
        assertEquals("操作成功!", latestToast());
        // The apple line is unchanged; the cabbage comes in with 30斤.
        assertEquals("苹果: 5.0件(100.0斤) / 0件(0斤) / 5件(100斤)\n白菜: 30.0斤 / 0斤 / 30斤\n", stockRows(page));
    }

    @Test
    public void addBatchNeedsOwnerNumberAndPlaceAndRefusesAnExistingNumberAndNoGoods() {
        // Batch 4 already exists, so the suggestion is 5, and a reused 4 is refused.
        SeedSupport.batch(owner, "4", apple, 1, 20);
        View page = stockPage();
        click(page, R.id.rtv_add_batch);
        View add = topPage(main).getView();
        // With nothing filled in, the first check is for the owner.
        click(add, R.id.rtv_next);
        assertEquals("请选择货主", latestToast());
        waitUntil("the owners", () -> ((RecyclerView) add.findViewById(R.id.rv_owner)).getAdapter().getItemCount() == 1);
        row(add.findViewById(R.id.rv_owner), 0).performClick();
        waitUntil("the batch number", () -> text(add, R.id.et_batchNo).equals("5"));
        type(add, R.id.et_batchNo, "");
        click(add, R.id.rtv_next);
        // Checks run in the order owner, number, place.
        assertEquals("请输入批次号", latestToast());
        type(add, R.id.et_batchNo, "4");
        click(add, R.id.rtv_next);
        assertEquals("请输入产地", latestToast());
        type(add, R.id.et_place, "山东");
        click(add, R.id.rtv_next);
        // A clashing number is found only after the backend answers, so this toast is awaited.
        waitUntil("the refusal", () -> "批次已存在".equals(latestToast()));
        type(add, R.id.et_batchNo, "6");
        click(add, R.id.rtv_next);
        waitUntil("the goods picker", () -> topPage(main) instanceof SelectGoodsFragment);
        // Confirming the picker with no goods chosen is refused.
        click(topPage(main).getView(), R.id.rtv_ok);
        assertEquals("请选择商品", latestToast());
    }

    @Test
    public void selectGoodsTotalsCountWeightAndCostByPackageType() {
        // A third goods with package type 1, 12 and 10. The totals below show it counted per
        // piece, with a default 10 of weight per piece, but costed by weight at 12.
        SeedSupport.goods("鲈鱼", 1, 12, 10);
        View page = stockPage();
        View select = newBatchPicker(page);
        tapGoods(select, "苹果");
        tapGoods(select, "鲈鱼");
        tapGoods(select, "白菜");
        enter(select, 0, R.id.et_amount, "2");
        // 2 件 of apple: count 2, weight 40, cost 2 × 88 = 176.
        assertEquals("2.00 40.00 176.00", totals(select));
        enter(select, 1, R.id.et_amount, "3");
        // 3 of the new goods: count 5, weight 40 + 3 × 10 = 70, cost 176 + 30 × 12 = 536.
        assertEquals("5.00 70.00 536.00", totals(select));
        enter(select, 1, R.id.et_weight, "35");
        // Setting its weight to 35 leaves the count alone: weight 75, cost 176 + 35 × 12 = 596.
        assertEquals("5.00 75.00 596.00", totals(select));
        enter(select, 2, R.id.et_price, ".");
        // A lone point leaves the cabbage price at its default 3.
        assertEquals("3.0", text(row(select.findViewById(R.id.rv_goods_batch), 2), R.id.et_price));
        enter(select, 2, R.id.et_amount, "1.5.");
        // The second point of "1.5." is ignored. 1.5斤 adds 1.5 to count and weight and 1.5 × 3 =
        // 4.5 to the cost.
        assertEquals("6.50 76.50 600.50", totals(select));
        tapGoods(select, "苹果");
        // Tapping the apple again drops its row, and its 2, 40 and 176 leave the totals.
        assertEquals("4.50 36.50 424.50", totals(select));
    }

    @Test
    public void deletingABatchRowAboveTheEditedOneKeepsTheKeypadOnThatRow() {
        View select = newBatchPicker(stockPage());
        tapGoods(select, "苹果");
        tapGoods(select, "白菜");
        enter(select, 1, R.id.et_amount, "3");
        // Row 0 is deleted while the keypad is editing row 1's amount.
        click(row(select.findViewById(R.id.rv_goods_batch), 0), R.id.iv_delete);
        keys(select.findViewById(R.id.keyboardView), "5");
        // The 5 still lands on the cabbage, now at row 0, turning 3 into 35: 35斤 × 3 = 105.
        assertEquals("35.00 35.00 105.00", totals(select));
    }

    @Test
    public void stockOperationSubmitsEveryLineWhileTheSearchFilters() {
        View page = stockPageWithBatch();
        click(page, R.id.rtv_stock_operate);
        pick("入库");
        View op = topPage(main).getView();
        RecyclerView goods = op.findViewById(R.id.rv_goods);
        waitUntil("the stock", () -> goods.getAdapter().getItemCount() == 2);
        row(goods, 0).performClick();
        AppTestSupport.idle();
        keys(op.findViewById(R.id.keyboardView), "2");
        click(op, R.id.confirm);
        row(goods, 1).performClick();
        AppTestSupport.idle();
        click(op, R.id.next);
        keys(op.findViewById(R.id.keyboardView), "5");
        click(op, R.id.confirm);
        // The search leaves only the apple row visible.
        type(op, R.id.et_search, "苹");
        assertEquals(1, goods.getAdapter().getItemCount());
        click(op, R.id.submit);
        waitUntil("入库", () -> text(row(page.findViewById(R.id.rv_goods), 0), R.id.tv_stock).equals("7件(140斤)"));
        // The cabbage line was submitted too, though the search hid it: 50 + 5 = 55斤.
        assertEquals("55斤", text(row(page.findViewById(R.id.rv_goods), 1), R.id.tv_stock));
    }

    @Test
    public void stockOperationRefusesACountBelowZeroAndAsksBeforeRemovingALine() {
        View page = stockPageWithBatch();
        click(page, R.id.rtv_stock_operate);
        pick("调出");
        View op = topPage(main).getView();
        RecyclerView goods = op.findViewById(R.id.rv_goods);
        waitUntil("the stock", () -> goods.getAdapter().getItemCount() == 2);
        row(goods, 0).performClick();
        AppTestSupport.idle();
        // A negative count typed straight into the input is refused and adds no line.
        type(op, R.id.input, "-1");
        click(op, R.id.confirm);
        assertEquals("数量应大于0", latestToast());
        RecyclerView lines = op.findViewById(R.id.rightList);
        assertEquals(0, lines.getAdapter().getItemCount());
        keys(op.findViewById(R.id.keyboardView), "2");
        click(op, R.id.confirm);
        assertEquals(1, lines.getAdapter().getItemCount());
        // item3 of a line removes it, after asking.
        click(row(lines, 0), R.id.item3);
        assertEquals("是否删除?", text(dialog(), R.id.tv_message));
        click(dialog(), R.id.tv_confirm);
        assertEquals(0, lines.getAdapter().getItemCount());
    }
}
