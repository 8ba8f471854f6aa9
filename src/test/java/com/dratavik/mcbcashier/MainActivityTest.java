package com.dratavik.mcbcashier;

import static com.dratavik.mcbcashier.AppTestSupport.topPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dratavik.mcbcashier.fragment.main.BatchManagementFragment;
import com.dratavik.mcbcashier.fragment.main.BuyerCenterFragment;
import com.dratavik.mcbcashier.fragment.main.CashHomeFragment;
import com.dratavik.mcbcashier.fragment.main.CashStatisticsFragment;
import com.dratavik.mcbcashier.fragment.main.GoodsStockFragment;
import com.dratavik.mcbcashier.fragment.main.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shell: J03 the six tabs and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        main = AppTestSupport.loginToMain();
    }

    @Test
    public void j03TheSixTabsSwapTheContentAndBackExitsOnTheSecondPress() {
        assertTrue(topPage(main) instanceof CashHomeFragment);
        int[] tabs = {R.id.layoutTab02, R.id.layoutTab03, R.id.layoutTab04, R.id.layoutTab05, R.id.layoutTab06, R.id.layoutTab01};
        Class<?>[] pages = {BuyerCenterFragment.class, CashStatisticsFragment.class, GoodsStockFragment.class,
                BatchManagementFragment.class, UserCenterFragment.class, CashHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppTestSupport.idle();
            assertEquals(pages[i], topPage(main).getClass());
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", AppTestSupport.latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
