/*
 * Shows a screen with a toolbar whose title and right-side label are set in initData. The
 * right-side area and the back icon both close the current activity through AppManager.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratavik.base.AppManager;
import com.dratavik.base.activity.BaseActivity;
import com.dratavik.mcbcashier.R;

public class ReActivity extends BaseActivity {

    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.jy;
    }

    @Override
    protected void onRetryBtnClick() {
        
    }

    @Override
    protected void setBar() {
        
    }

    @Override
    protected void initView() {
       
    }

    @Override
    protected void initData() {
        // Writes straight to the bound views, so the binding must already have assigned them by
        // the time this runs.
        tvTitle.setText("意见反馈");
        tvRight.setText("提交");

        rlRight.setOnClickListener(v-> AppManager.getInstance().finishActivity());
        ivBack.setOnClickListener(v->AppManager.getInstance().finishActivity());
    }
}
