/*
 * Logging helpers; i writes a message to Logcat at verbose level in pieces sized so that tag plus
 * piece stay within 2001 characters.
 */
package com.dratavik.base.commons;

import android.util.Log;

public class P {
    private final static String TAG = "ZANGYI_TAG_mcb==>";
    private final static boolean DEBUG = true;
    private final static String CTP = "dev";

    public static void b(boolean enabled) {

    }

    public static void c(Object object) {
    }

    public static void c(String str) {
    }

    public static void cn(String key) {
    }

    /**
     * Logs a long message in chunks so that Logcat does not truncate it.
     */
    public static void i(String tag, String msg) {
        int segmentSize = 3 * 667;
        int length = tag.length();
        // For a 10-character tag each piece holds 1991 characters.
        int maxLength = segmentSize - length;

        // Cuts maxLength characters off the front each pass; a 5000-character message with
        // maxLength 1991 logs 1991, 1991, then 1018 after the loop.
        while (msg.length() > maxLength) {
            String logContent = msg.substring(0, maxLength);
            msg = msg.substring(maxLength);
            // 打印分割后的日志
            Log.v(tag, logContent);
        }
        Log.v(tag, msg);
    }

    public static void push(String conent) {
    }

}
