/*
 * Shared constants: the build type and token copied from BuildConfig, string keys, and cache and
 * log paths under the app's files directory, all set when the class is first loaded.
 */
package com.dratavik.base.commons;

import com.dratavik.base.BaseApplication;
import com.dratavik.base.BuildConfig;

import java.io.File;

public class Common {

    public static final String FILE_PROVIDER = ".FileProvider";

    /**
     * Depends on BaseApplication.onCreate having run, since getAppInstance throws otherwise.
     */
    public static String getBa() {
        File dir = BaseApplication.getAppInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.getAppInstance().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getPt() {
        return BuildConfig.BUILD_TYPE;
    }

    public static final String BASE_TOKEN = BuildConfig.BASE_TOKEN;
    public static final String PT = getPt();

    /**
     * Each key's value is the same as its field name.
     */
    public static String setTab0 = "setTab0";
    public static String setTab1 = "setTab1";
    public static String setTab2 = "setTab2";
    public static String setTab3 = "setTab3";
    public static String lasterMessage = "lasterMessage";
    public static String printMap = "printMap";

    /**
     * Evaluated once at class load and needs the application already created; falls back to internal
     * storage when external storage is unavailable.
     */
    public static String BASE_DIR = getBa();
    public static String DIR = "/MCB_CACHE/";
    /**
     * Static fields initialise in source order, so BASE_DIR must stay above this line or SD would
     * start with "null"; with BASE_DIR "/x", SD is "/x/MCB_CACHE/".
     */
    public static String SD = BASE_DIR + DIR;
    public static String LOG_DIR = SD + "/LOG_DIR/";

    public static final int ITEM_VIEW_COUNT = 8;

    public final static boolean DEVELOPER_MODE = true;

    public final static String CACHE = "cache_book";
}
