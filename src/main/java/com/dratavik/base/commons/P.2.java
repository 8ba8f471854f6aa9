package com.dratavik.base.commons;

import android.util.Log;

/**
 * Only i writes to logcat; the other methods ignore their arguments.
 */
public class P {
    private static final String TAG = "mcb==>";
    private static final boolean DEBUG = true;
    private static final String CTP = "dev";

    public static void b(boolean enabled) {
        // no-op
    }

    public static void c(Object obj) {
        // no-op
    }

    public static void c(String str) {
        // no-op
    }

    public static void cn(String xx) {
        // no-op
    }

    public static void push(String xx) {
        // no-op
    }


    /**
     * Logs a long message in chunks so that each line stays within the logcat size limit.
     */
    public static void i(String tag, String str) {
        // The chunk size shrinks as the tag grows. A six-character tag such as "mcb==>" gives 1995
        // characters per line.
        int log_max_size = 2001 - tag.length();

        if (str.length() > log_max_size) {
            while (str.length() > log_max_size) {
                String temp = str.substring(0, log_max_size);
                str = str.substring(log_max_size);
                Log.v(tag, temp);
            }
            // The remainder is at most log_max_size characters and is always logged, even when it
            // is exactly that length.
            Log.v(tag, str);

        } else {
            Log.v(tag, str);
        }

    }

}
