package com.dratavik.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in start order. BaseActivity adds each one in onCreate and removes it
 * in onDestroy, so the last entry is the current activity.
 */
public class AppManager {

    /**
     * Created with the class, so getInstance never returns null and needs no locking.
     */
    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the current (last added) activity; does nothing when none is open.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // Only finish() is called here; the entry leaves the stack when BaseActivity.onDestroy
            // removes it.
            activityStack.lastElement().finish();
        }
    }
}
