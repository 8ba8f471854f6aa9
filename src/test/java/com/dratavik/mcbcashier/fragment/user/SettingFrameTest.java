/*
 * Checks that each of the four settings tabs keeps its choices across a save and a reopen. The
 * first pass opens every tab from the user centre, records and flips the listed toggles, and on
 * tab 0 also picks the third entry of a copies popup. It then saves and backs out. The second pass
 * reopens every tab and expects each toggle to be the inverse of its recorded state. openTab finds
 * the shown page by matching child fragments against the pages array, which is in tab order.
 */
package com.dratavik.mcbcashier.fragment.user;

import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J81 the four settings tabs, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SettingFrameTest {

    /**
     * Set at the start of the test; openTab and close both read it.
     */
    private MainActivity main;

    /** ButterKnife's clicks stay blocked until the main looper runs once more: let it run. */
    @After
    public void settle() {
        AppTestSupport.idle();
    }

    /**
     * Measures and lays out at a fixed 1280 by 2000 so that views created only during layout, such
     * as RecyclerView rows, exist before they are looked up.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1280, 2000);
    }

    /** Opens 配置管理 on the given tab and returns that tab's page. */
    private View openTab(int tab) {
        main.findViewById(R.id.rll_configuration_management).performClick();
        AppTestSupport.idle();
        Fragment settings = topPage(main);
        SlidingTabLayout tabs = settings.getView().findViewById(R.id.tab_layout);
        // Guards the tab order: index 3 must be the last tab, matching the last entry of the pages
        // array below.
        assertEquals("其他配置", tabs.getTitleView(3).getText().toString());
        tabs.getTitleView(tab).performClick();
        // The whole window is laid out after the tab switch so the chosen page has its views
        // before the fragments are searched.
        layout(main.getWindow().getDecorView());
        AppTestSupport.idle();
        // Entry i is the fragment class expected for tab i; the loop returns the first child
        // fragment of exactly that class, so a subclass would not match.
        Class<?>[] pages = {XiaoShowFrame.class, MaDanFrame.class, QSettingFrame.class, QiTaFrame.class};
        for (Fragment page : settings.getChildFragmentManager().getFragments()) {
            if (page.getClass() == pages[tab]) {
                return page.getView();
            }
        }
        throw new AssertionError("no page for tab " + tab);
    }

    private void close(View page) {
        // Saving must show the success toast, and the back press then leaves settings so the next
        // openTab starts from the user centre again.
        page.findViewById(R.id.confirm).performClick();
        assertEquals("配置保存成功!", AppTestSupport.latestToast());
        topPage(main).getView().findViewById(R.id.ll_back).performClick();
        AppTestSupport.idle();
    }

    private static boolean checked(View page, int id) {
        return ((CompoundButton) page.findViewById(id)).isChecked();
    }

    @Test
    public void j81EachTabSavesItsChoicesAndShowsThemAgain() {
        AppTestSupport.freshBackend();
        main = AppTestSupport.loginToMain();
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
        // Row i lists the toggle ids flipped on tab i; only tab 0 has two, which is why before is
        // sized [4][2] and the unused slots stay false.
        int[][] toggled = {{R.id.switch1, R.id.item2}, {R.id.item3}, {R.id.switch0}, {R.id.switch4}};
        boolean[][] before = new boolean[4][2];
        for (int tab = 0; tab < 4; tab++) {
            View page = openTab(tab);
            for (int i = 0; i < toggled[tab].length; i++) {
                // The state is recorded before the click, so the second pass can expect its
                // inverse whatever the stored default was.
                before[tab][i] = checked(page, toggled[tab][i]);
                page.findViewById(toggled[tab][i]).performClick();
            }
            if (tab == 0) {
                page.findViewById(R.id.select0).performClick();
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                RecyclerView copies = popup.getContentView().findViewById(R.id.recyclerView);
                layout(copies);
                // Adapter position 2 is the third row of the popup list; choosing it must close
                // the popup, and the second pass checks the selector's label.
                copies.findViewHolderForAdapterPosition(2).itemView.performClick();
                assertFalse(popup.isShowing());
            }
            close(page);
        }
        for (int tab = 0; tab < 4; tab++) {
            View page = openTab(tab);
            for (int i = 0; i < toggled[tab].length; i++) {
                // Each toggle must read as the inverse of the state recorded in the first pass.
                assertEquals("tab " + tab, !before[tab][i], checked(page, toggled[tab][i]));
            }
            if (tab == 0) {
                assertEquals("打印2张", ((TextView) page.findViewById(R.id.select0View)).getText().toString());
            }
            // Backs out without pressing confirm, since this pass only reads.
            topPage(main).getView().findViewById(R.id.ll_back).performClick();
            AppTestSupport.idle();
        }
    }
}
