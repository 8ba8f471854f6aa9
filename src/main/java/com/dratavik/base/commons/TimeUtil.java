package com.dratavik.base.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats millis as "yyyy-MM-dd HH:mm:ss" in the device time zone.
     */
    public static String getTime(long millis) {
        // A fresh formatter per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses a date such as "2021-3-5" (month and day may be unpadded) to millis at the start of
     * that day; text that does not parse gives 0.
     */
    public static long parseTime1(String date) {
        try {
            // The pattern also takes padded input: "2021-03-05" gives the same millis as
            // "2021-3-5".
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
