/*
 * Shows a screen whose only behaviour is a back button wired to popFragment. initData and
 * onRetryBtnClick do nothing, and the fragment is created with an empty arguments Bundle.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;

/**
 * 自定义
 */
public class ZiDingYiFrame extends MyBaseLazyFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;


    /**
     * Creates the fragment with an empty arguments Bundle; the screen reads nothing from it.
     */
    public static ZiDingYiFrame newInstance() {
        Bundle args = new Bundle();
        ZiDingYiFrame fragment = new ZiDingYiFrame();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initView(View view) {

        //-----------------返回
        llBack.setOnClickListener(v -> popFragment());
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain ll_back, which the binding requires.
        return R.layout.zidingyi_frame;
    }

    @Override
    protected void initData() {

    }
}
