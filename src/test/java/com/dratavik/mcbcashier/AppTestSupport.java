package com.dratavik.mcbcashier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.function.BooleanSupplier;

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
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("mcb.baseUrl", server.baseUrl());
        }
        server.reset();
        SPStaticUtils.clear();
        return server;
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
