/*
 * Exercises the login screen under Robolectric against the backend that AppTestSupport prepares.
 * setUp calls freshBackend and then builds the activity, so the backend is set up before the
 * activity exists. Each test taps the login button and polls with AppTestSupport.waitUntil for the
 * outcome, either a started activity or a toast, because the answer to a login arrives
 * asynchronously. One test keeps the field contents the built activity has and expects
 * MainActivity to start. The other two overwrite the password and expect a given toast and no next
 * activity.
 */
package com.dratavik.mcbcashier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dratavik.mcbcashier.AppTestSupport;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J02: log in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        AppTestSupport.freshBackend();
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked at once.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void j02ThePrefilledAccountReachesTheMainScreen() {
        login.findViewById(R.id.rtv_login).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still returns it.
        AppTestSupport.waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void j02AnEmptyPasswordIsRefusedBeforeAnythingIsSent() {
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        login.findViewById(R.id.rtv_login).performClick();
        AppTestSupport.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入密码", AppTestSupport.latestToast());
        // Any dialog shown since the click would be returned here, so null means the click opened
        // no dialog.
        assertNull("no request, so no progress dialog", ShadowDialog.getLatestDialog());
        // getNextStartedActivity gives null when the activity started nothing, so the screen
        // stayed on login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j02AWrongPasswordShowsTheServersMessageAndStays() {
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.rtv_login).performClick();
        AppTestSupport.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", AppTestSupport.latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
