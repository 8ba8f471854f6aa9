/*
 * Checks where the splash activity sends the user once 1.5 s of main-looper time has passed. With
 * no saved token it opens the login screen. With a saved token and four runtime permissions
 * granted, it opens the main screen and nothing else.
 */
package com.dratavik.mcbcashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.ui.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void j01TheSplashOpensTheLoginScreen() {
        AppTestSupport.freshBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper's clock by 1500 ms runs any delayed start the splash posted
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserWhoGrantsThePermissionsGetsOnlyTheMainScreen() {
        AppTestSupport.freshBackend();
        SPStaticUtils.put("TOKEN", "saved");
        // The four permissions are granted before the activity is built, so they are already held
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would mean the splash opened another screen as well as the
        // main one.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
