/*
 * Builds a settings screen: four child pages in a ViewPager under a sliding tab strip, a back
 * control, a label showing a stored string, and an order-center control that posts an event.
 * initView creates the title list and the page list in the same order, so tab i names page i. It
 * then wires them to the pager and tab layout and bolds the tab of the page being scrolled.
 * initData reads the label text from preferences and sets the event click.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 *
 */
public class SettingFrame extends MyBaseLazyFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled once in initView; the adapter reads pages from this list, so its order must match the
     * titles.
     */
    private List<Fragment> fragmentList;
    // 标题
    private String[] mTitles = {};


    public static SettingFrame newInstance() {
        Bundle args = new Bundle();
        SettingFrame fragment = new SettingFrame();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.setting_frame;
    }

    @Override
    protected void initData() {
        commonModel = new CommonModel<>();

        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));

        llOrderCenter.setOnClickListener(view -> {
            // Sends a null payload on the MADAN_CENTER channel, so the event itself is the only
            // signal its observers get.
            LiveEventBus.get("MADAN_CENTER").post(null);
        });
    }

    @Override
    protected void initView(View view) {
        llBack.setOnClickListener(view1->popFragment());
        List<String> data = new ArrayList<>();
       data.add("销售单配置");
       data.add("码单配置");
       data.add("其他单配置");
       data.add("其他配置");
        fragmentList = new ArrayList<>();

        fragmentList.add(XiaoShowFrame.newInstance());
        fragmentList.add(MaDanFrame.newInstance());
        fragmentList.add(QSettingFrame.newInstance());
        fragmentList.add(QiTaFrame.newInstance());


        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager(),data.size()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // mTitles starts as an empty array, so toArray allocates a new four-element array in list
        // order.
        mTitles = data.toArray(mTitles);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
        viewPager.setCurrentItem(0 , true);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every scroll step, not only on selection, so the bold tab follows the
                // leftmost page currently visible while the user drags.
                setTextSize(position);  //调用本类中的方法
                LogUtils.d("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d("onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Bolds the tab at index and sets every other tab to the default typeface; with four tabs and
     * index 2, tab 2 turns bold and tabs 0, 1 and 3 go regular.
     */
    private void setTextSize(int index){
        //这里傻瓜式的循环它们
        for(int i=0;i<tabLayout.getTabCount();i++){
            TextView tv = tabLayout.getTitleView(i);//getTitleView(i)  得到相应的TextView设置它们的字体样式
            if(index == i){
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                tv.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    protected void onRetryBtnClick() {
        
    }
}
