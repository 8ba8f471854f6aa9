/*
 * Covers the user centre tab: printer connection and its status, clear cache, the report centre,
 * the agreement and policy pages, and feedback. setUp gives each test a fresh backend and clears
 * the static PrintCommon.isConnected flag. It then logs in and selects the user centre tab, so
 * every test starts from the same screen. openNext turns the next started activity intent into a
 * running screen, so tests can check titles and back or submit actions. The printer test grants
 * location and Bluetooth permissions and registers a bonded printer before opening the printer
 * list.
 */
package com.dratavik.mcbcashier.fragment.user;

import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.PrinterSupport;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.fragment.ble.BleListFrame;
import com.dratavik.mcbcashier.fragment.main.UserCenterFragment;
import com.dratavik.mcbcashier.ui.WebInfoActivity;
import com.dratavik.mcbcashier.utils.PrintCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user centre (我的): J79 the printer, J83 clear cache, J84 report centre, J85 agreement and policy, J86 feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        // A static flag lives beyond a single test; clearing it keeps an earlier connection from
        // showing on the status line.
        PrintCommon.isConnected = false;
        main = AppTestSupport.loginToMain();
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
    }

    /** ButterKnife's clicks stay blocked until the main looper runs once more: let it run. */
    @After
    public void settle() {
        AppTestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Fixed 1280 by 2000 layout so RecyclerView rows are bound before
     * findViewHolderForAdapterPosition is called.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1280, 2000);
    }

    /** The screen the user centre opened next. */
    private Activity openNext() {
        // getNextStartedActivity removes the intent it returns, so each call takes the next
        // started screen in order.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Only WebInfoActivity is matched by class name; any other intent is started as
        // ReActivity, which the feedback test relies on.
        Class<? extends Activity> screen = next.getComponent().getClassName().equals(WebInfoActivity.class.getName())
                ? WebInfoActivity.class : ReActivity.class;
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void j79ThePrinterScreenConnectsTheBondedPrinterAndTheUserCentreShowsIt() {
        assertEquals("收银员", text(R.id.tv_name));
        assertEquals("当前版本1.3.29", text(R.id.tv_version));
        // The status before any connection, which depends on the flag cleared in setUp.
        assertEquals("X   未连接打印机", text(R.id.tv_status));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        PrinterSupport.bondedPrinter();

        main.findViewById(R.id.rll_printer).performClick();
        AppTestSupport.idle();
        BleListFrame printers = (BleListFrame) topPage(main);
        RecyclerView rv = printers.getView().findViewById(R.id.rv_common);
        // The list fills later, so the count is polled until it shows the one bonded printer.
        AppTestSupport.waitUntil("the printer list", () -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Printer-58", ((TextView) row.findViewById(R.id.code)).getText().toString());
        // Clicking the row asks in a dialog whether to connect, and the message names the printer.
        row.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否连接蓝牙【Printer-58】", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        // The connection finishes with a success toast, and the printer's address must then be
        // stored under bleAddress.
        AppTestSupport.waitUntil("the connection", () -> "蓝牙连接成功!".equals(AppTestSupport.latestToast()));
        assertEquals(PrinterSupport.ADDRESS, SPStaticUtils.getString("bleAddress"));
        // Laid out again so the rebound row shows the connected suffix.
        layout(rv);
        row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Printer-58(已连接)", ((TextView) row.findViewById(R.id.code)).getText().toString());

        printers.getView().findViewById(R.id.ll_back).performClick();
        AppTestSupport.idle();
        assertTrue(topPage(main) instanceof UserCenterFragment);
        assertEquals("已连接", text(R.id.tv_status));
        // A disconnect broadcast must bring the status back to the not-connected text; it is
        // polled because the change shows later.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        AppTestSupport.waitUntil("the status poll", () -> text(R.id.tv_status).equals("X   未连接打印机"));
    }

    @Test
    public void j83ClearCacheShowsItsTip() {
        // The tip dialog is read straight after the click, with no idle in between.
        main.findViewById(R.id.rll_clear_cache).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("清理完成!", ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void j84TheReportCentreIsNotReadyYet() {
        main.findViewById(R.id.rll_report_center).performClick();
        assertEquals("敬请期待!", AppTestSupport.latestToast());
    }

    @Test
    public void j85TheAgreementAndThePrivacyPolicyOpen() {
        main.findViewById(R.id.rll_update1).performClick();
        Activity agreement = openNext();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        agreement.findViewById(R.id.tv_back).performClick();
        // Back must finish the agreement screen before the policy page is opened from the user
        // centre.
        assertTrue(agreement.isFinishing());
        main.findViewById(R.id.rll_update2).performClick();
        Activity policy = openNext();
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void j86FeedbackClosesOnSubmit() {
        main.findViewById(R.id.rll_update12).performClick();
        Activity feedback = openNext();
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_title)).getText().toString());
        // Pressing the top-right action must finish the feedback screen.
        feedback.findViewById(R.id.rl_right).performClick();
        assertTrue(feedback.isFinishing());
    }
}
