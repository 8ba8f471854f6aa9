package com.dratavik.base.commons;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Int values kept in the SharedPreferences file named spName.
 */
public class SharedUtils {

    private final SharedPreferences sp;

    public SharedUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 for a key never set.
     */
    public int getIntValue(String key) {
        return sp.getInt(key, 0);
    }

    public void setIntValue(String key, int value) {
        // apply() writes to disk in the background; the new value is readable at once through this
        // SharedPreferences.
        sp.edit().putInt(key, value).apply();
    }
}
