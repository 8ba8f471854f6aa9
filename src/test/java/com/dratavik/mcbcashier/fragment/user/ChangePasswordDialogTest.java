/*
 * Drives the change-password dialog from the user centre on a fresh backend. It submits with one
 * field wrong at a time, then makes a valid change, then logs in twice to show that only the new
 * password works. The dialog is captured once and every submit goes to that same instance, so it
 * must stay open through each failing case. Both submit and login clear the toast shadow first and
 * then poll for the next answer.
 */
package com.dratavik.mcbcashier.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J82 change password: each field checked, the old one checked by the server, the next login needs the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordDialogTest {

    /**
     * Set once the change-password row has opened the dialog; submit reads its fields, so it must
     * be set before any submit call.
     */
    private Dialog dialog;

    /** ButterKnife's clicks stay blocked until the main looper runs once more: let it run. */
    @After
    public void settle() {
        AppTestSupport.idle();
    }

    /** Fills the three fields, presses OK and returns the message shown. */
    private String submit(String oldPassword, String newPassword, String again) {
        // Clearing first means the wait below sees only the toast from this press, not one left by
        // an earlier attempt.
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.et_confirm_password)).setText(again);
        dialog.findViewById(R.id.tv_ok).performClick();
        // The answer can arrive after the click returns, so the latest toast is polled instead of
        // read right away.
        AppTestSupport.waitUntil("a message", () -> ShadowToast.getLatestToast() != null);
        return AppTestSupport.latestToast();
    }

    /** Logs in with the given password and tells whether the main screen opened. */
    private static boolean login(String password) {
        // Builds a new login screen on each call, so activities started by an earlier screen don't
        // count here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.rtv_login).performClick();
        // Either outcome ends the wait: a started activity means the login passed, a toast means
        // it was refused.
        AppTestSupport.waitUntil("the login answer",
                () -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).peekNextStartedActivity() != null;
    }

    @Test
    public void j82ChangesThePasswordThatTheNextLoginNeeds() {
        AppTestSupport.freshBackend();
        MainActivity main = AppTestSupport.loginToMain();
        main.findViewById(R.id.layoutTab06).performClick();
        AppTestSupport.idle();
        main.findViewById(R.id.rll_change_password).performClick();
        AppTestSupport.idle();
        // The dialog opened by the change-password row; all later submits fill and press this one.
        dialog = ShadowDialog.getLatestDialog();

        // The first three cases each leave one field empty, and the fourth gives two different new
        // entries, so each should be refused with its own message.
        assertEquals("请输入原密码", submit("", "abc123", "abc123"));
        assertEquals("请输入新密码", submit("YOUR_PASSWORD", "", "abc123"));
        assertEquals("请再次输入新密码", submit("YOUR_PASSWORD", "abc123", ""));
        assertEquals("两次输入的新密码不一致", submit("YOUR_PASSWORD", "abc123", "abc124"));
        // All fields are filled and the new entries match, but the old password is wrong; the
        // refusal must keep the dialog open for the next try.
        assertEquals("原密码错误", submit("wrong", "abc123", "abc123"));
        assertTrue(dialog.isShowing());
        // Only the fully valid submit closes the dialog.
        assertEquals("操作成功", submit("YOUR_PASSWORD", "abc123", "abc123"));
        assertFalse(dialog.isShowing());

        // After the change, the starting password is refused with a toast and the new one reaches
        // the main screen.
        assertFalse(login("YOUR_PASSWORD"));
        assertEquals("账号或密码错误", AppTestSupport.latestToast());
        assertTrue(login("abc123"));
    }
}
