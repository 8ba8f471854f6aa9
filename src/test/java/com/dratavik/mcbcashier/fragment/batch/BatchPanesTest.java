/*
 * Robolectric tests of the batch management tab, run after AppTestSupport.freshBackend, a login
 * and one seeded batch that holds two goods, one sold for cash with a discount and one sold on
 * credit. Static helpers seed data through SeedSupport.post, open the tab, switch to the sold-out
 * tab and force a RecyclerView layout so rows can be read. Each test then checks the on-screen
 * text against sums worked out from the seed. Where a test changes data, it also reads the backend
 * again to confirm the change.
 */
package com.dratavik.mcbcashier.fragment.batch;

import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.fragment.main.BatchManagementFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Batch management panes: J72, J73, J75, J77, J78 and the totals they show. */
@RunWith(RobolectricTestRunner.class)
public class BatchPanesTest {

    private MainActivity main;
    /** 张三's batch, made by seedBatchWithSales. */
    static int batchId;
    /**
     * Goods id of 西瓜, kept so j72 can put the same goods into a second owner's batch.
     */
    static int melon;

    /**
     * Runs before every test, so batchId and melon are reassigned each time and no test depends on
     * another's data.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        main = AppTestSupport.loginToMain();
        seedBatchWithSales();
    }

    /** 张三's batch 7: 2 苹果 (10 斤 each) at 50 paid 90 in cash (10 off), 30 斤 of 西瓜 at 4 on credit. */
    static void seedBatchWithSales() {
        int owner = SeedSupport.owner("张三");
        int apple = SeedSupport.goods("苹果", 0, 50, 10);
        melon = SeedSupport.goods("西瓜", 1, 4, 10);
        batchId = SeedSupport.batch(owner, "7", apple, 20, 200, melon, 10, 100);
        sell(batchId, "苹果", "2", "0", "50", "cash", "90", "10");
        sell(batchId, "西瓜", "3", "30", "4", "allCredit", "0", "0");
    }

    static void sell(int batch, String title, String num, String weight, String price, String payWay, String actual,
            String discount) {
        // Uses the first shop-car tab in the list, so every sale in a test goes through the same
        // tab.
        String tab = SeedSupport.post("/v2/pad/shopCarTab/getShopCarTabList").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        String gib = null;
        // Finds the goods-in-batch id by title in the batch details; if two rows share a title the
        // last one wins, and if none matches gib stays null.
        for (JsonElement e : SeedSupport.post("/v2/pad/goodsBatch/getBatchDetailsById", "goodsBatchId", "" + batch)
                .getAsJsonObject().getAsJsonArray("goodsList")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                gib = e.getAsJsonObject().get("id").getAsString();
            }
        }
        // Adding to the cart must come before createOrder, which turns that tab's cart into an
        // order with the given pay way, actual price and discount.
        SeedSupport.post("/v2/pad/shopCar/addGoodsToShopCar", "tabId", tab, "goodsInBatchId", gib, "num", num,
                "weight", weight, "unitPrice", price);
        SeedSupport.post("/v2/pad/pad_order/createOrder", "tabId", tab, "payWay", payWay, "actualPrice", actual,
                "discountPrice", discount);
    }

    /** The batch tab, once its on-sale pane has shown a batch. */
    static BatchManagementFragment openBatches(MainActivity main) {
        main.findViewById(R.id.layoutTab05).performClick();
        AppTestSupport.idle();
        BatchManagementFragment page = (BatchManagementFragment) topPage(main);
        // A non-empty 批次实收 line means the on-sale pane has loaded a batch's details, not just been
        // created.
        waitUntil("the batch pane", () -> pane(page).getView() != null
                && text(pane(page).getView(), R.id.shishou).length() > 0);
        return page;
    }

    /** Marks 张三's batch sold out, switches to the 已售罄 tab and returns its pane once it shows the batch. */
    static View soldOutPane(BatchManagementFragment page) {
        // The state is changed on the backend before the tab click, so the sold-out pane's first
        // load already finds the batch.
        SeedSupport.post("/v2/pad/goodsBatch/updateBatchState", "id", "" + batchId, "state", "soldOut");
        ((SlidingTabLayout) page.getView().findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        // The pane is swapped in by the click, so the wait checks both its type and that its view
        // exists.
        waitUntil("the sold-out pane", () -> pane(page) instanceof YiShouFrame && pane(page).getView() != null);
        View yi = pane(page).getView();
        waitFor(yi, R.id.tipName, "张三");
        return yi;
    }

    static void waitFor(View root, int id, String expected) {
        waitUntil(expected, () -> expected.equals(text(root, id)));
    }

    static Fragment pane(BatchManagementFragment page) {
        return page.getChildFragmentManager().findFragmentById(R.id.content);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out at a fixed 1280×2000 forces the RecyclerView to bind view holders;
     * without a layout pass findViewHolderForAdapterPosition gives null and row() would fail.
     */
    static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 2000);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        // Throws a NullPointerException if position i is not bound, for example when it lies below
        // the laid-out 2000 px.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Joins the texts of the given views in row i with "|", for example "王五[1]" for a single id.
     */
    static String rowText(RecyclerView rv, int i, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() == 0 ? "" : "|").append(text(row(rv, i), id));
        }
        return sb.toString();
    }

    @Test
    public void j72BrowsesTheBatchesOnSaleAndSoldOut() {
        SeedSupport.batch(SeedSupport.owner("王五"), "1", melon, 10, 100);
        BatchManagementFragment page = openBatches(main);
        RecyclerView batches = laidOut(page.getView(), R.id.rv_common);
        // The newer batch comes first, so 王五's batch, created in this test after the seed, is row
        // 0 and 张三's is row 1.
        assertEquals("王五[1]", rowText(batches, 0, R.id.tv_name));
        assertEquals("张三[7]", rowText(batches, 1, R.id.tv_name));
        row(batches, 1).performClick();
        View zai = pane(page).getView();
        // 批次实收 is sales 220 minus discount 10 minus credit 120, which gives 90.
        waitFor(zai, R.id.shishou, "批次实收：90.0元");
        assertEquals("张三", text(zai, R.id.tipName));
        assertTrue(text(zai, R.id.tipTag).endsWith(" 车牌号："));
        assertEquals("在售", text(zai, R.id.state));
        RecyclerView goods = laidOut(zai, R.id.content);
        int[] cols = {R.id.item0, R.id.rtv_goods_type, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5,
                R.id.item7};
        // 苹果: 2 pieces at 50 gives 100.0, discount 10, and stock 20 − 2 = 18.
        assertEquals("1.苹果|定 10.0|2件(20斤)|10.00|50.00|100.0|10|18", rowText(goods, 0, cols));
        // 西瓜: 30 斤 at 4 gives 120.0, no discount, and stock 10 − 3 = 7.
        assertEquals("2.西瓜|非|3件(30斤)|10.00|4.00|120.0|0|7", rowText(goods, 1, cols));
        // The totals are the two rows added up: 100 + 120 = 220, 2 + 3 = 5 pieces, 20 + 30 = 50 斤,
        // discount 10, and stock 18 + 7 = 25.
        assertEquals("合计：220.0 数量：5.0 重量：50.0 优惠：10.0 库存：25.0", text(zai, R.id.t0) + " "
                + text(zai, R.id.t1) + " " + text(zai, R.id.t2) + " " + text(zai, R.id.t4) + " " + text(zai, R.id.t6));

        ((EditText) page.getView().findViewById(R.id.et_goods_search)).setText("张");
        // The search for "张" leaves only 张三's batch out of the two.
        assertEquals(1, laidOut(page.getView(), R.id.rv_common).getAdapter().getItemCount());
        assertEquals("张三[7]", rowText(batches, 0, R.id.tv_name));

        View yi = soldOutPane(page);
        // The sold-out pane also shows the credit part, which is the 120 of 西瓜 sold with
        // allCredit.
        waitFor(yi, R.id.shishou, "批次实收：90.0元 批次赊欠：120.0元");
        assertEquals("售罄", text(yi, R.id.state));
        assertEquals("张三[7]", rowText(laidOut(page.getView(), R.id.rv_common), 0, R.id.tv_name));
        assertEquals("1.苹果|2件(20斤)|10.00|50.00|100.0|10|18", rowText(laidOut(yi, R.id.content), 0,
                R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6));
    }

    @Test
    public void j73AGoodsRowOpensItsSalesAndASaleOpensItsOrder() {
        View zai = pane(openBatches(main)).getView();
        // Row 1 is 西瓜, the goods sold on credit; clicking its name opens that goods' sales detail
        // page.
        row(laidOut(zai, R.id.content), 1).findViewById(R.id.item0).performClick();
        AppTestSupport.idle();
        XiaoShouMingXiFrame detail = (XiaoShouMingXiFrame) topPage(main);
        View v = detail.getView();
        // item5 of the detail page shows the sales total, 30 斤 × 4 = 120.0, once it has loaded.
        waitUntil("the totals", () -> "120.0".equals(detail.item5.getText().toString()));
        RecyclerView sales = laidOut(v, R.id.rv_common);
        assertEquals(1, sales.getAdapter().getItemCount());
        // The single sale of 3 pieces (30 斤) at 4 carries no discount.
        assertEquals("临时客户|3.0(30.0)|4.0|120.0|0.0", rowText(sales, 0, R.id.item1, R.id.item3, R.id.item4,
                R.id.item5, R.id.item6));
        assertEquals("3.0|4.0", detail.item3.getText() + "|" + detail.item4.getText());
        row(sales, 0).findViewById(R.id.item7).performClick();
        AppTestSupport.idle();
        assertTrue(topPage(main) instanceof OrderDetailFragment);
    }

    @Test
    public void j75DeletesACostAfterConfirming() {
        // The cost is created before the tab opens, so the first load of the on-sale pane lists
        // it.
        SeedSupport.post("/v2/pad/goods_batch_cost/addOrUpdateGoodsBatchCost", "goodsBatchId", "" + batchId,
                "costName", "运费", "type", "0", "outMoney", "20", "remark", "");
        View zai = pane(openBatches(main)).getView();
        RecyclerView costs = laidOut(zai, R.id.costListView);
        assertEquals("运费|20.0", rowText(costs, 0, R.id.item0, R.id.item3));
        row(costs, 0).findViewById(R.id.item5).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除此费用项", text(dialog.getWindow().getDecorView(), R.id.tv_message));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The row is gone from the list only after the confirm click deletes the cost and the list
        // reloads.
        waitUntil("the cost to go", () -> costs.getAdapter().getItemCount() == 0);
        assertEquals("删除成功!", AppTestSupport.latestToast());
        // Checks the backend as well, so a list that was only cleared on screen would not pass.
        assertEquals(0, costList().size());
    }

    @Test
    public void j77CancelsSoldOutAndTheBatchIsOnSaleAgain() {
        BatchManagementFragment page = openBatches(main);
        View yi = soldOutPane(page);
        // quxiao cancels the sold-out state; the dialog that follows asks for confirmation first.
        yi.findViewById(R.id.quxiao).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认取消售罄此批次吗?", text(dialog.getWindow().getDecorView(), R.id.tv_message));
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the pane to empty", () -> yi.findViewById(R.id.ll_main).getVisibility() == View.GONE);
        assertEquals("操作成功!", AppTestSupport.latestToast());
        // With the batch back in normal state, the sold-out list is empty.
        assertEquals(0, laidOut(page.getView(), R.id.rv_common).getAdapter().getItemCount());
        assertEquals("normal", SeedSupport.post("/v2/pad/goodsBatch/getBatchDetailsById", "goodsBatchId",
                "" + batchId).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void j78SalesStatisticsPrintsTheFixedSample() {
        View zai = pane(openBatches(main)).getView();
        PrinterSupport printer = PrinterSupport.connect();
        zai.findViewById(R.id.dayin).performClick();
        // The print button opens a popup menu; its first entry prints the sales statistics.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = laidOut(popup.getContentView(), R.id.recyclerView);
        assertEquals("打印销售统计", rowText(items, 0, R.id.tv_text));
        row(items, 0).performClick();
        // The wait ends when the printer receives a receipt that contains this remark line.
        String receipt = printer.waitFor("备注：不要辣、不要香菜");
        assertTrue(receipt.contains("销售订单") && receipt.contains("美食餐厅") && receipt.contains("桌号：1号桌"));
        // The printed receipt is a fixed sample, so none of the batch's goods names appear in it.
        assertFalse("no batch data", receipt.contains("苹果") || receipt.contains("西瓜"));
    }

    @Test
    public void batchTotalsCountReceiptsAndCreditAndListEveryCost() {
        String cost = "/v2/pad/goods_batch_cost/addOrUpdateGoodsBatchCost";
        SeedSupport.post(cost, "goodsBatchId", "" + batchId, "costName", "运费", "type", "0", "outMoney", "20",
                "remark", "冷链");
        SeedSupport.post(cost, "goodsBatchId", "" + batchId, "costName", "摊位费", "type", "1", "rebateMoney", "15",
                "remark", "");
        // With no costName, the backend names an isSelf 1 entry 收款; its 30 is counted as money
        // received.
        SeedSupport.post(cost, "goodsBatchId", "" + batchId, "remark", "补款", "outMoney", "30", "isSelf", "1");
        BatchManagementFragment page = openBatches(main);
        View zai = pane(page).getView();
        // Money received is 90 from sales plus the 30 收款, which gives 120.
        waitFor(zai, R.id.shishou, "批次实收：120.0元");
        RecyclerView costs = laidOut(zai, R.id.costListView);
        int[] cols = {R.id.item0, R.id.item1, R.id.item2, R.id.item3};
        assertEquals("运费|-|冷链|20.0", rowText(costs, 0, cols));
        // The rebate entry has outMoney 0, and item3 shows outMoney, so it reads 0.0 rather than
        // 15.
        assertEquals("摊位费|-||0.0", rowText(costs, 1, cols));
        assertEquals("收款|-|补款|30.0", rowText(costs, 2, cols));

        View yi = soldOutPane(page);
        waitFor(yi, R.id.shishou, "批次实收：120.0元 批次赊欠：120.0元");
        // Sales total and discount are unchanged by the costs; only 批次实收 includes the 30 received.
        assertEquals("合计：220.0 优惠：10.0", text(yi, R.id.t0) + " " + text(yi, R.id.t6));
        assertEquals(3, laidOut(yi, R.id.costListView).getAdapter().getItemCount());
    }

    /** The batch's costs as the stand-in holds them. */
    static JsonArray costList() {
        return SeedSupport.post("/v2/pad/goodsBatch/getBatchDetailsById", "goodsBatchId", "" + batchId)
                .getAsJsonObject().getAsJsonArray("costList");
    }
}
