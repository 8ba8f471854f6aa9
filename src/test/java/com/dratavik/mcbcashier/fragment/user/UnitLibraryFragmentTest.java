/*
 * Exercises the unit library list. It waits for the system rows, checks that an empty name is
 * refused, adds one unit with each kind choice, and toggles rows. row flattens a list item into
 * five space-separated texts so a whole row is compared as one string. waitForRow polls until the
 * adapter is long enough and that row matches, because list refreshes arrive later. Added units
 * are expected at positions sys and sys+1, right after the system rows counted at the start.
 */
package com.dratavik.mcbcashier.fragment.user;

import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J80 units: add one of each kind, disable and enable a shop unit; system units can't be toggled. */
@RunWith(RobolectricTestRunner.class)
public class UnitLibraryFragmentTest {

    /**
     * The unit list, fetched once the unit library page opens; row, toggle and waitForRow all use
     * it.
     */
    private RecyclerView rv;

    /** ButterKnife's clicks stay blocked until the main looper runs once more: let it run. */
    @After
    public void settle() {
        AppTestSupport.idle();
    }

    /** Name, kind, origin, state and toggle label of a row. */
    private String row(int position) {
        // Laying out at a fixed size makes the RecyclerView bind the holder for the position
        // before it is fetched below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 2000);
        View v = rv.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_package_type, R.id.tv_unit_type, R.id.tv_original, R.id.tv_status, R.id.tv_status_operate}) {
            // A space goes only before the second and later fields, so five texts give four
            // separators.
            s.append(s.length() == 0 ? "" : " ").append(((TextView) v.findViewById(id)).getText());
        }
        return s.toString();
    }

    /**
     * No layout is done here; the holder must already be bound by an earlier row or waitForRow
     * call.
     */
    private void toggle(int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_status_operate).performClick();
    }

    private void waitForRow(int position, String expected) {
        // Checking the count first keeps row from asking for a position the adapter does not have
        // yet.
        AppTestSupport.waitUntil(expected, () -> rv.getAdapter().getItemCount() > position && row(position).equals(expected));
    }

    private void addUnit(MainActivity main, String name, int kind) {
        main.findViewById(R.id.rll_add_unit).performClick();
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        // kind is the id of a view inside the dialog that chooses between the counted and weighed
        // options.
        dialog.findViewById(kind).performClick();
        AppTestSupport.idle();
        dialog.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void j80AddsACountedAndAWeighedUnitAndTogglesOnlyTheShopsOwn() {
        AppTestSupport.freshBackend();
        MainActivity main = AppTestSupport.loginToMain();
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
        main.findViewById(R.id.rll_unit_library).performClick();
        AppTestSupport.idle();
        rv = topPage(main).getView().findViewById(R.id.recyclerView);
        waitForRow(0, "件 计数 系统预设 启用 禁用");
        // Number of rows before any unit is added; new units are expected from this position on.
        int sys = rv.getAdapter().getItemCount();

        main.findViewById(R.id.rll_add_unit).performClick();
        AppTestSupport.idle();
        // Pressing OK with the name left empty must show the missing-name toast; the still-open
        // dialog is then dismissed by hand.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppTestSupport.idle();
        assertEquals("请输入单位名称", AppTestSupport.latestToast());
        ShadowDialog.getLatestDialog().dismiss();

        addUnit(main, "托", R.id.ll_ji_shu);
        waitForRow(sys, "托 计数 商家创建 启用 禁用");
        addUnit(main, "两", R.id.ll_ji_zhong);
        waitForRow(sys + 1, "两 计重 商家创建 启用 禁用");

        // Toggling twice checks both directions: the state and the button label swap, then swap
        // back.
        toggle(sys);
        waitForRow(sys, "托 计数 商家创建 禁用 启用");
        toggle(sys);
        waitForRow(sys, "托 计数 商家创建 启用 禁用");

        // Clicks a system row; after idle it must read the same, and the count must still be the
        // starting rows plus the two added.
        toggle(0);
        AppTestSupport.idle();
        assertEquals("件 计数 系统预设 启用 禁用", row(0));
        assertEquals(sys + 2, rv.getAdapter().getItemCount());
    }
}
