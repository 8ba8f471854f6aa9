/*
 * Tests the goods tab's cargo-owner page, using the view helpers from GoodsCatalogueTest. Each
 * test resets the backend and may seed owners before ownersPage() logs in and opens page 2, so the
 * first load already holds the seed. owners() flattens the list into "name:batch" pairs separated
 * by spaces, so one string compare checks every row. open() shows one owner's panel, where the
 * tests edit the owner, stop and restart them, and reset their batch number.
 */
package com.dratavik.mcbcashier.fragment.goods;

import static com.dratavik.mcbcashier.AppTestSupport.latestToast;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.click;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.dialog;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.openGoodsPage;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.row;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.text;
import static com.dratavik.mcbcashier.fragment.goods.GoodsCatalogueTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J61-J64: cargo owners (货主管理). */
@RunWith(RobolectricTestRunner.class)
public class CargoOwnerTest {

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
    }

    private static View ownersPage() {
        // This logs in on every call, so each test calls it once.
        return openGoodsPage(AppTestSupport.loginToMain(), 2).getView();
    }

    /**
     * Each row adds its name, a colon and its tv_num (the current batch number, 7 in j64) and a
     * space. trim() drops the last space, and an empty list gives an empty string.
     */
    private static String owners(View page) {
        RecyclerView rv = page.findViewById(R.id.rv_owner);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            out.append(text(r, R.id.tv_name)).append(':').append(text(r, R.id.tv_num)).append(' ');
        }
        return out.toString().trim();
    }

    /** Taps the owner row i and waits for its panel. */
    private static void open(View page, int i) {
        // row() lays out the list first, so the holder at i exists before it is tapped.
        row(page.findViewById(R.id.rv_owner), i).performClick();
        waitUntil("the owner", () -> page.findViewById(R.id.rll_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void j61AddsTwoCargoOwners() {
        View page = ownersPage();
        click(page, R.id.rtv_add_owner);
        View d = dialog();
        // The dialog checks the name first, then the phone, and toasts for whichever is missing
        // first.
        click(d, R.id.tv_ok);
        assertEquals("请输入货主名称", latestToast());
        type(d, R.id.et_owner_name, "张三");
        click(d, R.id.tv_ok);
        assertEquals("请输入手机号", latestToast());
        type(d, R.id.et_phone, "13911112222");
        click(d, R.id.tv_ok);
        // A new owner starts at batch 0.
        waitUntil("the list", () -> owners(page).equals("张三:0"));
        click(page, R.id.rtv_add_owner);
        // dialog() is called again for each field because a new dialog opened; it always returns
        // the latest one.
        type(dialog(), R.id.et_owner_name, "李四");
        type(dialog(), R.id.et_phone, "13933334444");
        click(dialog(), R.id.tv_ok);
        waitUntil("the list", () -> owners(page).equals("张三:0 李四:0"));
    }

    @Test
    public void j62ViewsAndEditsACargoOwner() {
        SeedSupport.owner("张三");
        SeedSupport.owner("李四");
        View page = ownersPage();
        waitUntil("the list", () -> owners(page).equals("张三:0 李四:0"));
        // The search filters with no wait, so the list is checked right away, and the match
        // becomes position 0.
        type(page, R.id.et_owner_search, "李");
        assertEquals("李四:0", owners(page));
        open(page, 0);
        assertEquals("货主名称：   李四", text(page, R.id.tv_owner1));
        assertEquals("当前批次号：   0", text(page, R.id.tv_batch));
        assertEquals("货主状态：   已启用", text(page, R.id.tv_status));
        click(page, R.id.iv_edit);
        View d = dialog();
        // The edit dialog is prefilled with the phone number that SeedSupport.owner stored.
        assertEquals("13900000000", text(d, R.id.et_phone));
        type(d, R.id.et_owner_name, "李四海");
        click(d, R.id.tv_ok);
        waitUntil("the panel", () -> text(page, R.id.tv_owner1).equals("货主名称：   李四海"));
        waitUntil("the list", () -> owners(page).equals("张三:0 李四海:0"));
    }

    @Test
    public void j63StopsAndRestartsACargoOwner() {
        SeedSupport.owner("张三");
        View page = ownersPage();
        waitUntil("the list", () -> owners(page).equals("张三:0"));
        open(page, 0);
        // The same button both stops and restarts. While the owner is stopped, the mark shows and
        // batch reset is disabled.
        click(page, R.id.iv_deactivate);
        waitUntil("the panel", () -> text(page, R.id.tv_status).equals("货主状态：   已停用"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_mark).getVisibility());
        assertFalse(page.findViewById(R.id.iv_reset).isEnabled());
        click(page, R.id.iv_deactivate);
        waitUntil("the panel", () -> text(page, R.id.tv_status).equals("货主状态：   已启用"));
        assertEquals(View.GONE, page.findViewById(R.id.iv_mark).getVisibility());
    }

    @Test
    public void j64ResetsTheBatchNumberOfACargoOwner() {
        int owner = SeedSupport.owner("张三");
        // Seeding batch "7" for a goods of this owner is what makes both the list and the panel
        // show 7.
        SeedSupport.batch(owner, "7", SeedSupport.goods("白菜", 2, 3, 0), 0, 50);
        View page = ownersPage();
        waitUntil("the list", () -> owners(page).equals("张三:7"));
        open(page, 0);
        assertEquals("当前批次号：   7", text(page, R.id.tv_batch));
        // Resetting sets the batch number back to 0.
        click(page, R.id.iv_reset);
        waitUntil("the panel", () -> text(page, R.id.tv_batch).equals("当前批次号：   0"));
    }
}
