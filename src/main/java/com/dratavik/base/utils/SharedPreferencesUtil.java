package com.dratavik.base.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Reads objects stored as Base64 of their Java serialization in the "config" SharedPreferences
 * file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";

    /**
     * Returns the object saved under key, or defValue when none is saved or it cannot be read.
     */
    public static Object getBean(Context context, String key, Object defValue) {
        String text = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        // A key never saved gives defValue without touching the decoder.
        if (text == null) {
            return defValue;
        }
        // The stream is closed in every case; bad Base64, a changed class or broken bytes all end
        // in defValue.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return defValue;
        }
    }
}
