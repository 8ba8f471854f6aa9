/*
 * Drives the logged-in main activity under Robolectric. Each test resets the backend and logs in,
 * then clicks tab views, posts bus events or sends key presses. It then checks which fragment sits
 * on top, which toast or dialog appeared, what SPStaticUtils preferences hold and which activity
 * was started next. Preferences and the EventBus default instance carry state across calls, so
 * setUp resets the backend before each login. Most clicks are followed by AppTestSupport.idle so
 * queued main-looper work runs before the screen is read.
 */
package com.dratavik.mcbcashier;

import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.event.TokenErrorEvent;
import com.dratavik.mcbcashier.fragment.main.BatchManagementFragment;
import com.dratavik.mcbcashier.fragment.main.BuyerCenterFragment;
import com.dratavik.mcbcashier.fragment.main.CashHomeFragment;
import com.dratavik.mcbcashier.fragment.main.CashStatisticsFragment;
import com.dratavik.mcbcashier.fragment.main.GoodsStockFragment;
import com.dratavik.mcbcashier.fragment.main.UserCenterFragment;
import com.dratavik.mcbcashier.ui.LoginActivity;
import com.dratavik.mcbcashier.utils.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shell: J03 the six tabs and the back key, J04 the forced re-login, J05 log out, the child account's tabs, the Bluetooth receiver. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity reached through the login in setUp; every test works on this one instance.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before loginToMain so the login goes to a freshly reset backend rather than one
        // left by an earlier test.
        AppTestSupport.freshBackend();
        main = AppTestSupport.loginToMain();
    }

    /** ButterKnife's clicks stay blocked until the main looper runs once more: let it run. */
    @After
    public void settle() {
        AppTestSupport.idle();
    }

    @Test
    public void j03TheSixTabsSwapTheContentAndBackExitsOnTheSecondPress() {
        assertTrue(topPage(main) instanceof CashHomeFragment);
        // Tabs are visited 02 to 06 and then back to 01, so the loop ends on the home page it
        // started from; tabs[i] must stay paired with pages[i].
        int[] tabs = {R.id.layoutTab02, R.id.layoutTab03, R.id.layoutTab04, R.id.layoutTab05, R.id.layoutTab06, R.id.layoutTab01};
        Class<?>[] pages = {BuyerCenterFragment.class, CashStatisticsFragment.class, GoodsStockFragment.class,
                BatchManagementFragment.class, UserCenterFragment.class, CashHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppTestSupport.idle();
            // Compares exact classes, so a subclass of the expected page would fail here.
            assertEquals(pages[i], topPage(main).getClass());
        }
        // a tab tapped while a page is pushed over it shows the tab's page again
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
        // Pushes a page over the user-centre tab through its unit library row; tapping the same
        // tab again must bring the tab's own page back on top.
        topPage(main).getView().findViewById(R.id.rll_unit_library).performClick();
        AppTestSupport.idle();
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
        assertTrue(topPage(main) instanceof UserCenterFragment);
        // Being on top is not enough: the page must also not be hidden.
        assertFalse(topPage(main).isHidden());
        // The same ACTION_DOWN event is sent twice: the first press only shows a toast and leaves
        // the activity running, the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", AppTestSupport.latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** The next screen the app opened, or null. */
    private String nextScreen() {
        // Robolectric removes the intent it returns, so each call yields the next started activity
        // in order, and null once none are left.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void j04ARefusedTokenOrATokenErrorSendsTheUserToTheLoginScreen() {
        // A replaced token makes the buyer tab's request be refused, which must clear the login,
        // the account type and open the login screen.
        SPStaticUtils.put("TOKEN", "expired");
        main.findViewById(R.id.layoutTab02).performClick();
        // Polls the login flag because the refusal arrives only after the request completes.
        AppTestSupport.waitUntil("the refused request", () -> !CacheUtils.isLogin());
        assertEquals("登录失效,请重新登录", AppTestSupport.latestToast());
        assertEquals("", SPStaticUtils.getString("accountType"));
        assertEquals(LoginActivity.class.getName(), nextScreen());

        // Second path: a TokenErrorEvent on the default bus shows a dialog with the event's
        // message, and its confirm also opens login.
        EventBus.getDefault().post(new TokenErrorEvent("账号已在其他设备登录"));
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // With cancel gone, confirm is the only way out of the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void j05LogOutAsksThenClearsTheLoginAndOpensTheLoginScreen() {
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
        // The exit row lives on the user-centre page, hence the tab click first.
        main.findViewById(R.id.rll_exit).performClick();
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle();
        assertFalse(CacheUtils.isLogin());
        assertEquals("", SPStaticUtils.getString("loginPassword"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void aChildAccountDoesNotSeeTheStatisticsStockAndBatchTabs() {
        // These three tabs are visible for the default account and must be gone once the saved
        // account type is the child code.
        int[] hidden = {R.id.layoutTab03, R.id.layoutTab04, R.id.layoutTab05};
        for (int tab : hidden) {
            assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
        }
        // Only the preference changes here; the visibility is checked after a further tab click,
        // not straight after the put.
        SPStaticUtils.put("accountType", "account_type_seller_child_code");
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
        for (int tab : hidden) {
            assertEquals(View.GONE, main.findViewById(tab).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutTab02).getVisibility());
        assertTrue(topPage(main) instanceof UserCenterFragment);
    }

    @Test
    public void aDestroyedMainScreenNoLongerListensForBluetoothLinks() {
        // A second MainActivity registers its own ACL_CONNECTED receiver; destroying it must drop
        // exactly one receiver, leaving main's in place.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        Intent link = new Intent(BluetoothDevice.ACTION_ACL_CONNECTED);
        int listening = shadowOf(main.getApplication()).getReceiversForIntent(link).size();
        second.destroy();
        assertEquals(listening - 1, shadowOf(main.getApplication()).getReceiversForIntent(link).size());
    }
}
