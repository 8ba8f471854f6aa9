/*
 * Tests the forms for adding costs, rebates and receipts opened from the batch panes. setUp seeds
 * a batch with sales through BatchPanesTest, then each test opens the batch page, pushes a form,
 * picks a category from its popup, fills the amount and remark fields and confirms. Many helpers
 * come statically from BatchPanesTest, so changes to them affect these tests too. confirm() waits
 * for the batch page to return on top with the success toast, after which the pane's list and the
 * backend's cost list are read.
 */
package com.dratavik.mcbcashier.fragment.batch;

import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static com.dratavik.mcbcashier.AppTestSupport.waitUntil;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.costList;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.laidOut;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.openBatches;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.pane;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.row;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.rowText;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.soldOutPane;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.text;
import static com.dratavik.mcbcashier.fragment.batch.BatchPanesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.SeedSupport;
import com.dratavik.mcbcashier.fragment.AddShouKuanFrame;
import com.dratavik.mcbcashier.fragment.main.BatchManagementFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The batch cost forms: J74 add / edit a cost or rebate, J76 record a receipt. */
@RunWith(RobolectricTestRunner.class)
public class BatchCostFormsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        main = AppTestSupport.loginToMain();
        BatchPanesTest.seedBatchWithSales();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the category popup of the form on top once its categories have loaded. */
    private RecyclerView categories(View form) {
        // The popup already shown, so a newly opened one can be told apart by identity.
        PopupWindow before = latestPopup();
        waitUntil("the categories", () -> {
            // Clicks inside the condition, so the field is clicked again on each check until a new
            // popup appears.
            form.findViewById(R.id.item2_layout).performClick();
            return latestPopup() != before;
        });
        return laidOut(latestPopup().getContentView(), R.id.recyclerView);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Confirms the form on top and waits until it has closed over the batch page. */
    private void confirm(View form) {
        form.findViewById(R.id.confirm).performClick();
        // Waits for the batch page to come back on top, then checks the success toast.
        waitUntil("the form to close", () -> topPage(main) instanceof BatchManagementFragment);
        assertEquals("操作成功", AppTestSupport.latestToast());
    }

    @Test
    public void j74AddsACostAndARebateAndEditsOne() {
        View zai = pane(openBatches(main)).getView();
        // Starts from the pane returned by pane(), with the add-cost button on it.
        zai.findViewById(R.id.add_feiyong).performClick();
        AppTestSupport.idle();
        View form = topPage(main).getView();
        RecyclerView popup = categories(form);
        // Three categories exist before one is added.
        assertEquals(3, popup.getAdapter().getItemCount());
        // The add button opens a dialog for naming a new category.
        form.findViewById(R.id.add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.et_car_number, "冷藏费");
        dialog.findViewById(R.id.tv_ok).performClick();
        waitUntil("the new category", () -> "添加成功!".equals(AppTestSupport.latestToast()));
        RecyclerView[] shown = new RecyclerView[1];
        // An effectively final copy of form for the lambda, because form is reassigned later in
        // this test.
        View costForm = form;
        // The one-element array carries the popup out of the lambda; the popup is reopened on each
        // check until it lists four categories.
        waitUntil("the new category in the list", () -> (shown[0] = categories(costForm)).getAdapter().getItemCount() == 4);
        popup = shown[0];
        assertEquals("冷藏费", rowText(popup, 3, R.id.tv_text));
        row(popup, 3).performClick();
        assertEquals("冷藏费", text(form, R.id.item2));
        // item4 takes the amount and item5 the remark.
        type(form, R.id.item4, "35");
        type(form, R.id.item5, "冷库两天");
        confirm(form);
        RecyclerView costs = laidOut(zai, R.id.costListView);
        waitUntil("the cost row", () -> costs.getAdapter().getItemCount() == 1);
        int[] cols = {R.id.item0, R.id.item2, R.id.item3};
        // Columns item0, item2 and item3 give name, remark and amount, with 35 shown as 35.0.
        assertEquals("冷藏费|冷库两天|35.0", rowText(laidOut(zai, R.id.costListView), 0, cols));

        zai.findViewById(R.id.add_feiyong).performClick();
        AppTestSupport.idle();
        form = topPage(main).getView();
        row(categories(form), 2).performClick();
        form.findViewById(R.id.item1).performClick();
        // Clicking item1 leaves item0 unchecked; this entry is saved with type 1 and rebateMoney
        // below.
        assertFalse(((CheckBox) form.findViewById(R.id.item0)).isChecked());
        type(form, R.id.item4, "12");
        confirm(form);
        waitUntil("the rebate row", () -> costs.getAdapter().getItemCount() == 2);
        JsonObject rebate = costList().get(1).getAsJsonObject();
        // The saved rebate: category 摊位费, type 1, amount 12.
        assertEquals("摊位费 1 12", rebate.get("costName").getAsString() + " " + rebate.get("type").getAsInt() + " "
                + rebate.get("rebateMoney").getAsString());

        // item4 in a cost row opens the edit form filled with that row's values.
        row(laidOut(zai, R.id.costListView), 0).findViewById(R.id.item4).performClick();
        AppTestSupport.idle();
        form = topPage(main).getView();
        assertEquals("冷藏费|35.0|冷库两天", text(form, R.id.item2) + "|" + text(form, R.id.item4) + "|"
                + text(form, R.id.item5));
        assertTrue(((CheckBox) form.findViewById(R.id.item0)).isChecked());
        // Changing the amount from 35 to 40 edits the row in place.
        type(form, R.id.item4, "40");
        confirm(form);
        waitFor(row(laidOut(zai, R.id.costListView), 0), R.id.item3, "40.0");
        // Still two entries: the edit replaced the first one.
        assertEquals(2, costList().size());
    }

    @Test
    public void j74CategoryChecksAndAnEmptyAmountOnTheSoldOutPane() {
        // Adds a fourth category with payType 1 straight through the backend before the form
        // opens.
        SeedSupport.post("/v2/pad/pay_cls/addPayCls", "type", "0", "name", "冷藏费", "payType", "1");
        View yi = soldOutPane(openBatches(main));
        yi.findViewById(R.id.add_feiyong).performClick();
        AppTestSupport.idle();
        AddFeiYongFrame form = (AddFeiYongFrame) topPage(main);

        form.getView().findViewById(R.id.add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an empty name the dialog shows a toast and stays open, so it is dismissed by hand.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入类别项", AppTestSupport.latestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        RecyclerView popup = categories(form.getView());
        assertEquals("冷藏费", rowText(popup, 3, R.id.tv_text));
        row(popup, 3).findViewById(R.id.iv_del).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除？", text(ask.getWindow().getDecorView(), R.id.tv_message));
        ask.findViewById(R.id.tv_confirm).performClick();
        // The popup drops the row at once; the backend list is then polled until it is back to
        // three.
        assertEquals(3, popup.getAdapter().getItemCount());
        waitUntil("the category to go", () -> SeedSupport.post("/v2/pad/pay_cls/getPayClsList", "payType", "1")
                .getAsJsonObject().getAsJsonArray("list").size() == 3);

        // Picks the first category from the latest popup and confirms with the amount left empty.
        row(laidOut(latestPopup().getContentView(), R.id.recyclerView), 0).performClick();
        confirm(form.getView());
        RecyclerView costs = laidOut(yi, R.id.costListView);
        waitUntil("the sold-out pane to refresh", () -> costs.getAdapter().getItemCount() == 1);
        // The empty amount was saved as 0.0.
        assertEquals("运费|0.0", rowText(laidOut(yi, R.id.costListView), 0, R.id.item0, R.id.item3));
    }

    @Test
    public void j76RecordsAReceiptThatCountsAsReceived() {
        View zai = pane(openBatches(main)).getView();
        // The pane reports 90.0 received before the receipt.
        waitFor(zai, R.id.shishou, "批次实收：90.0元");
        zai.findViewById(R.id.shoukuan).performClick();
        AppTestSupport.idle();
        assertTrue(topPage(main) instanceof AddShouKuanFrame);
        View form = topPage(main).getView();
        RecyclerView popup = categories(form);
        assertEquals("运费", rowText(popup, 0, R.id.tv_text));
        // Row 1 is 装卸费, shown back in the form's category field.
        row(popup, 1).performClick();
        assertEquals("装卸费", text(form, R.id.item2));
        type(form, R.id.item4, "30");
        type(form, R.id.item5, "张三补款");
        confirm(form);
        // 90 + 30 gives the 120.0 now reported as received.
        waitFor(zai, R.id.shishou, "批次实收：120.0元");
        assertEquals("装卸费|张三补款|30.0", rowText(laidOut(zai, R.id.costListView), 0, R.id.item0, R.id.item2,
                R.id.item3));
        JsonObject receipt = costList().get(0).getAsJsonObject();
        // The receipt is stored with isSelf 1.
        assertEquals(1, receipt.get("isSelf").getAsInt());
    }
}
