/*
 * Both methods pass their argument through String.valueOf, so a null message or object logs as the
 * text "null".
 */
package com.dratavik.base.commons;

import android.util.Log;

/**
 * Debug log helpers under one tag.
 */
public class LogUtils2 {

    private static final String TAG = "mcb";

    public static void logString(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logObject(Object object) {
        Log.d(TAG, String.valueOf(object));
    }
}
