package com.dratavik.mcbcashier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.ui.LoginActivity;
import com.dratavik.mcbcashier.utils.PrintCommon;

import butterknife.internal.DebouncingOnClickListener;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the app's tests share: the backend stand-in, started once in-process on a free port with
 * the app's address setting pointed at it, and a bounded wait on the main looper.
 */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    /** The stand-in, back in its seeded state, with no saved login in the app. */
    public static BackendServer freshBackend() {
        // ButterKnife blocks clicks until a main-looper message re-enables them; an earlier test
        // may have ended before that message ran
        try {
            // The field is static and shared by every ButterKnife-bound view, so null is passed as
            // the instance.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // earlier tests' screens are never destroyed: cut their bus observers off (both buses
            // are static), or they answer this test's events too
            Field bus = LiveEventBusCore.class.getDeclaredField("bus");
            bus.setAccessible(true);
            ((java.util.Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
            Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
            eventBus.setAccessible(true);
            // With no default instance, the next EventBus.getDefault() builds a new one, free of
            // earlier subscribers.
            eventBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            // Port 0 lets the system pick a free port. The server is started once per class loader
            // and reused.
            server = BackendServer.start(0);
        }
        // set each time: a test in another sandbox has its own stand-in
        System.setProperty("mcb.baseUrl", server.baseUrl());
        // Back to its seeded data, so changes made by an earlier test do not leak into this one.
        server.reset();
        // Drops every saved setting, including the token and the saved login.
        SPStaticUtils.clear();
        // Static state, reset so that a printer marked connected by an earlier test does not carry
        // over.
        PrintCommon.isConnected = false;
        return server;
    }

    /** Logs in through the login screen with the account it prefills and opens the main screen. */
    public static MainActivity loginToMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Relies on the login screen's prefilled account matching the seeded data.
        login.findViewById(R.id.rtv_login).performClick();
        // Login goes over the network off the main thread, so this polls rather than idling once.
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Takes the intent off the queue, so a later peek or get sees only newer starts.
        Intent next = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets work posted while the main screen was set up run before the test looks at it.
        idle();
        return main;
    }

    /** The page on top of the main screen's content frame. */
    public static Fragment topPage(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, whether it was made with text or with a view that holds it. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            // Null when no toast has been shown.
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built from a custom view has no text of its own, so the text is read from its
        // views.
        if (text == null && toast.getView() != null) {
            text = findText(toast.getView());
        }
        return text;
    }

    /** Whether a toast of this text was shown during the test, made with text or with a view. */
    public static boolean toastShown(String text) {
        // Toasts built from views are checked first. Text toasts are checked by showedToast below.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && text.equals(findText(toast.getView()))) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /**
     * Depth-first, so the first TextView wins, even one whose text is empty.
     */
    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The stand-in as it stands, for a test that adds what only the shop's back office adds. */
    public static BackendServer backend() {
        // Null until freshBackend has run once.
        return server;
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check, so a condition already met returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Time is checked after the condition, so a condition met on the last poll still
            // passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // Gives background threads, such as network calls, time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing the test.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
