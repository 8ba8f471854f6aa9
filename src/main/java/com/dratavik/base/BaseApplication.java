/*
 * Keeps the running Application in a static field, set in onCreate, so code without a Context can
 * reach it; getAppInstance throws before then.
 */
package com.dratavik.base;

import android.app.Application;

import java.util.Objects;

public class BaseApplication extends Application {


    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        sInstance = this;

        setApplication();

    }


    public static BaseApplication getAppInstance() {
        // Throws NullPointerException with this message if onCreate has not yet run.
        return Objects.requireNonNull(sInstance, "please inherit BaseApplication or call setApplication.");
    }

    private void setApplication() {


    }


}
