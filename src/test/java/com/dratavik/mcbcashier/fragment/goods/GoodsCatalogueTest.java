/*
 * Tests the goods tab's catalogue page and provides helpers that CargoOwnerTest reuses.
 * openGoodsPage() switches to the goods tab and one of its pages. lay() and row() give views a
 * fixed 1280x2000 layout so RecyclerView binds holders that can be read. type(), click() and
 * text() act on views by id, click() idling afterwards. pick() taps a popup entry and dialog()
 * returns the newest dialog's view. Each test starts on a fresh backend whose server handle adds
 * goods classes, seeds goods and logs in, then acts on the page, checking results in the grid, the
 * detail dialog or the backend's goods list.
 */
package com.dratavik.mcbcashier.fragment.goods;

import static com.dratavik.mcbcashier.AppTestSupport.idle;
import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.AddgoodsFragment;
import com.dratavik.mcbcashier.fragment.main.GoodsStockFragment;
import com.dratavik.mcbcashier.view.dialog.GoodsDetailDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J65-J71: the goods catalogue (货品管理). */
@RunWith(RobolectricTestRunner.class)
public class GoodsCatalogueTest {

    private BackendServer server;
    /**
     * Set only by the tests that log in, and read by j68 after the edit form opens.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.freshBackend();
    }

    // ---- helpers shared by the goods tests ----

    /** Opens the goods tab and its page i (0 库存管理, 1 货品管理, 2 货主管理). */
    static Fragment openGoodsPage(MainActivity main, int i) {
        main.findViewById(R.id.layoutTab04).performClick();
        idle();
        // The cast fails with ClassCastException if the tab switch did not leave the stock
        // fragment on top.
        GoodsStockFragment stock = (GoodsStockFragment) topPage(main);
        // The tab strip is laid out before its children are tapped. The first child of tab_layout
        // holds the tabs, and its i-th child is the tab at index i.
        lay(main);
        ((ViewGroup) ((ViewGroup) stock.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(i).performClick();
        idle();
        lay(main);
        // The idle, layout, idle steps let the page switch run and the new page's view be created
        // before the child fragments are searched.
        idle();
        for (Fragment f : stock.getChildFragmentManager().getFragments()) {
            // The page fragment is found by a tag ending in a colon and the index; the loop throws
            // AssertionError if none matches.
            if (f.getTag().endsWith(":" + i)) {
                return f;
            }
        }
        throw new AssertionError("no page " + i);
    }

    static void lay(Activity a) {
        View root = a.getWindow().getDecorView();
        // With exact 1280x2000 specs the whole view tree gets a real size. Without a layout pass,
        // RecyclerViews hold no view holders to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 2000);
    }

    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 2000);
        // Only rows that fit within the 2000-pixel height get a holder. For a later position this
        // returns null and the caller gets a NullPointerException.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs the work it posted, such as dialogs or page changes, before
        // the caller checks the result.
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The last popup pick() tapped is remembered, so the next pick() waits for a newer one instead
     * of reusing it. Being static, it carries over between tests in the same JVM.
     */
    private static PopupWindow picked;

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for a new popup list and taps its row whose text starts with prefix. */
    static void pick(String prefix) {
        waitUntil("a popup", () -> latestPopup() != null && latestPopup() != picked);
        PopupWindow popup = picked = latestPopup();
        RecyclerView rv = popup.getContentView().findViewById(R.id.recyclerView);
        // This taps the first row whose text starts with prefix, so a prefix matching several rows
        // takes the topmost one.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            if (text(v, R.id.tv_text).startsWith(prefix)) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + prefix + " in the popup");
    }

    static View dialog() {
        // This is the most recent dialog Robolectric recorded, even if it has been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    // ---- jobs ----

    /** The goods page with 苹果 (定装 20斤/箱, 88元, class 水果, big basket) and 白菜 (散装, 3元/斤) seeded. */
    private Fragment goodsPageWithTwo() {
        // Only the packed goods gets the class; the bulk goods stays in the unclassified group
        // used in j65.
        int fruit = server.addGoodsClass("水果");
        SeedSupport.post("/v2/pad/goods/addOrUpdateGoods", "title", "苹果", "packageType", "0", "discountPrice", "88",
                "goodsSpec", "20", "goodsSpecUnit", "箱", "goods_cls_id", "" + fruit, "mortgageBasket", "big");
        SeedSupport.goods("白菜", 2, 3, 0);
        main = AppTestSupport.loginToMain();
        Fragment page = openGoodsPage(main, 1);
        // The grid counter reading two kinds means both seeded goods have loaded.
        waitUntil("the goods", () -> text(page.getView(), R.id.rv_goods_count).equals("货品列表（共2种）"));
        return page;
    }

    /** Taps the grid's goods at position i and returns the detail dialog's view. */
    private View detail(Fragment page, int i) {
        // The current latest dialog is recorded, so the wait accepts only a newly shown
        // GoodsDetailDialog, not one left from an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        row(page.getView().findViewById(R.id.rv_goods), i).performClick();
        waitUntil("the detail", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof GoodsDetailDialog && ShadowDialog.getLatestDialog().isShowing());
        return dialog();
    }

    /**
     * Each cell becomes title|type, plus |停 when the stop badge shows, and cells are separated by
     * spaces.
     */
    private static String gridTitles(Fragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.rv_goods);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            out.append(text(r, R.id.tv_title)).append('|').append(text(r, R.id.rtv_goods_type))
                    .append(r.findViewById(R.id.stp).getVisibility() == View.VISIBLE ? "|停" : "").append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void j65BrowsesTheCatalogueByClassAndSearch() {
        Fragment page = goodsPageWithTwo();
        View v = page.getView();
        // The bulk goods is listed first and the packed one second, and packed cells show their
        // spec after the type.
        assertEquals("白菜|散 苹果|定 20.0", gridTitles(page));
        RecyclerView classes = v.findViewById(R.id.rv_classfy);
        // Class row 0 is the unclassified entry and row 1 the seeded class, which holds only the
        // packed goods.
        assertEquals("未分类", text(row(classes, 0), R.id.tv_name));
        row(classes, 1).performClick();
        waitUntil("the class", () -> text(v, R.id.rv_goods_count).equals("货品列表（共1种）"));
        assertEquals("苹果|定 20.0", gridTitles(page));
        click(v, R.id.rtv_all_goods);
        waitUntil("all goods", () -> text(v, R.id.rv_goods_count).equals("货品列表（共2种）"));
        // The search filters with no wait, so the grid is checked right away.
        type(v, R.id.et_goods_search, "白");
        assertEquals("白菜|散", gridTitles(page));
    }

    @Test
    public void j66ShowsTheDetailOfAGoods() {
        // Position 1 is the packed goods, so its name carries the spec and unit.
        View d = detail(goodsPageWithTwo(), 1);
        assertEquals("苹果-20.0斤/箱", text(d, R.id.tv_name));
        assertEquals("88.00元/箱", text(d, R.id.tv_price));
        assertEquals("水果", text(d, R.id.tv_type));
        assertEquals("允许库存超卖", text(d, R.id.tv_stock));
        assertEquals("停用货品", text(d, R.id.tv_off_shelf));
        assertTrue(d.findViewById(R.id.tv_delete).isEnabled());
    }

    @Test
    public void j67AddsAPackedGoodsWithPictureClassAndBasketAndABulkOne() throws Exception {
        server.addGoodsClass("水果");
        main = AppTestSupport.loginToMain();
        Fragment page = openGoodsPage(main, 1);
        click(page.getView(), R.id.rtv_add_goods);
        AddgoodsFragment add = (AddgoodsFragment) topPage(main);
        View v = add.getView();
        ImageView iv = v.findViewById(R.id.iv_goods);
        Drawable placeholder = iv.getDrawable();
        // After the gallery choice, the picker's result is delivered by calling onActivityResult
        // directly with an intent built by PictureSelector.putIntentResult.
        click(v, R.id.iv_goods);
        click(dialog(), R.id.tv_gallery);
        File png = File.createTempFile("apple", ".png");
        byte[] picture = Base64.getDecoder().decode(PNG);
        // The picture bytes are kept so they can be compared with what the server serves back.
        Files.write(png.toPath(), picture);
        LocalMedia media = new LocalMedia();
        media.setRealPath(png.getPath());
        add.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The image only changes after the upload finishes, so the test waits for a drawable other
        // than the placeholder.
        waitUntil("the uploaded picture", () -> iv.getDrawable() != null && iv.getDrawable() != placeholder);
        type(v, R.id.et_name, "苹果");
        type(v, R.id.et_specification, "20");
        type(v, R.id.et_price, "88");
        click(v, R.id.rll_unit);
        pick("箱");
        // Choosing the unit also changes the price's unit label.
        assertEquals("元/箱", text(v, R.id.tv_unit_price));
        click(v, R.id.rll_classfy);
        pick("水果");
        click(v, R.id.rll_basket);
        pick("大筐");
        click(v, R.id.rtv_ok);
        // A successful save closes the add page.
        waitUntil("the save", () -> topPage(main) != add);
        assertEquals("操作成功!", latestToast());

        click(page.getView(), R.id.rtv_add_goods);
        View v2 = topPage(main).getView();
        type(v2, R.id.et_name, "白菜");
        // Choosing bulk hides the spec field, so only the name and price are entered.
        click(v2, R.id.iv_san_zhuang);
        assertEquals(View.GONE, v2.findViewById(R.id.ll_specification).getVisibility());
        type(v2, R.id.et_price, "3");
        click(v2, R.id.rtv_ok);
        waitUntil("the grid", () -> text(page.getView(), R.id.rv_goods_count).equals("货品列表（共2种）"));
        assertEquals("白菜|散 苹果|定 20.0", gridTitles(page));

        // Index 1 of the backend's goods list is the packed goods, matching the grid's order.
        JsonObject apple = SeedSupport.post("/v2/pad/goods/getGoodsList").getAsJsonObject().getAsJsonArray("list")
                .get(1).getAsJsonObject();
        assertEquals("水果", apple.get("clsName").getAsString());
        assertEquals("big", apple.get("mortgageBasket").getAsString());
        // The image URL saved with the goods is downloaded and must match the uploaded bytes
        // exactly.
        try (InputStream in = new URL(apple.get("image").getAsString()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void j68EditsAGoods() {
        Fragment page = goodsPageWithTwo();
        click(detail(page, 1), R.id.tv_change);
        View v = topPage(main).getView();
        // The edit form fills in from the loaded goods, so the test waits for the name before
        // reading other fields.
        waitUntil("the goods", () -> text(v, R.id.et_name).equals("苹果"));
        assertEquals("修改货品", text(v, R.id.tv_title));
        assertEquals("水果", text(v, R.id.tv_classfy));
        type(v, R.id.et_name, "红苹果");
        type(v, R.id.et_price, "90");
        click(v, R.id.rtv_ok);
        waitUntil("the grid", () -> gridTitles(page).contains("红苹果"));
        // The detail is opened again after the save so the edited name and price are read fresh.
        View d = detail(page, 1);
        assertEquals("红苹果-20.0斤/箱", text(d, R.id.tv_name));
        assertEquals("90.00元/箱", text(d, R.id.tv_price));
        // the basket, left untouched in the form, is kept
        assertEquals("big", SeedSupport.post("/v2/pad/goods/getGoodsList").getAsJsonObject().getAsJsonArray("list")
                .get(1).getAsJsonObject().get("mortgageBasket").getAsString());
    }

    @Test
    public void j69DeletesAGoods() {
        Fragment page = goodsPageWithTwo();
        // Position 0 is the bulk goods, so only the packed one remains.
        click(detail(page, 0), R.id.tv_delete);
        waitUntil("the grid", () -> text(page.getView(), R.id.rv_goods_count).equals("货品列表（共1种）"));
        assertEquals("苹果|定 20.0", gridTitles(page));
    }

    @Test
    public void j70DisablesAndEnablesAGoods() {
        Fragment page = goodsPageWithTwo();
        // The same button stops and restarts a goods. While it is stopped, the grid shows the stop
        // badge and the dialog's button offers to enable it.
        click(detail(page, 0), R.id.tv_off_shelf);
        waitUntil("the toast", () -> "已停用".equals(latestToast()));
        waitUntil("the grid", () -> gridTitles(page).contains("白菜|散|停"));
        View d = detail(page, 0);
        assertEquals("启用货品", text(d, R.id.tv_off_shelf));
        click(d, R.id.tv_off_shelf);
        waitUntil("the toast", () -> "已启用".equals(latestToast()));
        waitUntil("the grid", () -> gridTitles(page).equals("白菜|散 苹果|定 20.0"));
    }

    @Test
    public void j71ConfiguresTheBasketTypes() {
        main = AppTestSupport.loginToMain();
        click(openGoodsPage(main, 1).getView(), R.id.rtv_add_goods);
        View v = topPage(main).getView();
        click(v, R.id.setting);
        View d = dialog();
        // The basket settings load asynchronously, so the test waits for the first name before
        // editing.
        waitUntil("the baskets", () -> text(d, R.id.item0n).equals("大筐"));
        type(d, R.id.item0n, "");
        click(d, R.id.tv_ok);
        // Each save checks the baskets in order and toasts for the first empty name or price, here
        // basket 1's name and then basket 3's price.
        assertEquals("请输入筐1名称", latestToast());
        type(d, R.id.item0n, "特大筐");
        type(d, R.id.item2p, "");
        click(d, R.id.tv_ok);
        assertEquals("请输入筐3价格", latestToast());
        type(d, R.id.item2p, "12");
        click(d, R.id.tv_ok);
        waitUntil("the toast", () -> "操作成功".equals(latestToast()));
        // After saving, a basket popup opens listing the renamed basket with its price; picking it
        // fills the form's basket field.
        pick("特大筐 30");
        assertEquals("特大筐 30元/每个", text(v, R.id.tv_basket));
    }

    @Test
    public void addGoodsChecksNamePriceSpecAndUnitAndNeedsAClass() {
        main = AppTestSupport.loginToMain();
        click(openGoodsPage(main, 1).getView(), R.id.rtv_add_goods);
        View v = topPage(main).getView();
        // The save checks the name, price, spec and unit in that order, one toast per attempt,
        // until the first missing field is filled.
        click(v, R.id.rtv_ok);
        assertEquals("请输入货品名称", latestToast());
        type(v, R.id.et_name, "梨");
        click(v, R.id.rtv_ok);
        assertEquals("请输入销售单价", latestToast());
        type(v, R.id.et_price, "5");
        click(v, R.id.iv_no_ding_zhuang);
        click(v, R.id.rtv_ok);
        assertEquals("请输入货品规格", latestToast());
        type(v, R.id.et_specification, "10");
        click(v, R.id.rtv_ok);
        assertEquals("请选择单位", latestToast());
        // With no goods classes on the fresh backend, opening the class picker only toasts.
        click(v, R.id.rll_classfy);
        waitUntil("the classes", () -> "未有分类".equals(latestToast()));
    }

    /**
     * Base64 picture bytes that j67 uploads and compares byte for byte with the served image.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
}
