package com.dratavik.mcbcashier.base;

import android.app.Activity;
import android.os.Bundle;

import com.dratavik.base.activity.BaseActivity;
import com.dratavik.mcbcashier.model.CommonModel;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's activities: a raw CommonModel that subclasses create in initData, and
 * bindToLifecycle() for requests, which ends them at the matching lifecycle event (one started
 * during onCreate ends at DESTROY).
 */
public abstract class MyBaseActivity extends BaseActivity {

    protected CommonModel commonModel;

    /**
     * BehaviorSubject replays the latest event, so a transformer made later still knows the
     * current stage.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Emitted before super.onCreate, which already runs initView and initData.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE, STOP and DESTROY go out before super, so requests bound to them end while the
        // activity is still in that state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Each stream ends at the event matching the latest one: CREATE to DESTROY, START to STOP,
        // RESUME to PAUSE, PAUSE to STOP, STOP to DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * The app keeps the theme's status bar.
     */
    @Override
    protected void setBar() {
    }
}
