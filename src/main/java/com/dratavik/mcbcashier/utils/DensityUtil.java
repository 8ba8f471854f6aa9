/*
 * Converts between dp and px with the density of context's display metrics; dip2px rounds to a
 * whole pixel, px2dip does not round.
 */
package com.dratavik.mcbcashier.utils;

import android.content.Context;

/**
 * dp / px conversion with the screen density of context.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // No rounding: 5px at density 1.5 gives about 3.33dp.
        return pxValue / scale;
    }
}
