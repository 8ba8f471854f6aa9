package com.dratavik.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavik.base.AppManager;

/**
 * Base activity. onCreate sets the layout from getLayoutId(), binds the views with ButterKnife,
 * then calls setBar(), initView() and initData() in that order. The activity is registered with
 * AppManager while it lives, and the views are unbound in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so this activity is already the last entry while initView and initData
        // run.
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Bound after setContentView, since ButterKnife finds the views in the content view.
        unbinder = ButterKnife.bind(this);
        setBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Removed before super.onDestroy, so finishActivity no longer reaches this activity.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void setBar();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onRetryBtnClick();
}
