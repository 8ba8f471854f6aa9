/*
 * Shows a tabbed screen of three child fragments, with a last-message label and an order-center
 * row above the pages. initView builds a list of titles and a list of child fragments in the same
 * order. It gives the fragments to a ViewPager through an anonymous pager adapter and attaches the
 * titles to a SlidingTabLayout, whose title views are re-styled as the pages scroll. initData
 * fills the label from SharedPreferences and makes the order-center row post an event on the
 * LiveEventBus.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.fragment.GoodsManagementFragment;
import com.dratavik.mcbcashier.fragment.OwnerManagementFragment;
import com.dratavik.mcbcashier.fragment.StockManagementFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class GoodsStockFragment extends MyBaseLazyFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starts empty and is replaced in initViewPager by an array sized to the title list; the tab
     * layout reads its labels from this array.
     */
    private String[] mTitles = {};

    /**
     * Holds the page fragments in tab order, so fragment i must belong under title i.
     */
    private List<Fragment> fragmentList;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_stock;
    }

    @Override
    protected void initView(View view) {
        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        List<String> titleList = new ArrayList<>();
        titleList.add("库存管理");
        titleList.add("货品管理");
        titleList.add("货主管理");

        // Added in the same order as titleList, so each page lines up with its tab label.
        fragmentList = new ArrayList<>();
        fragmentList.add(StockManagementFragment.newInstance());
        fragmentList.add(GoodsManagementFragment.newInstance());
        fragmentList.add(OwnerManagementFragment.newInstance());


        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getChildFragmentManager(), titleList.size()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the stored instance rather than creating one; FragmentPagerAdapter asks
                // for an item only when the child fragment manager has no fragment for that
                // position yet.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // toArray allocates a new array because mTitles has length 0, so with three titles mTitles
        // becomes a String[3] in list order.
        mTitles = titleList.toArray(mTitles);
        viewPager.setAdapter(fragmentAdapter);
        // The title array has to match the adapter's page count for the tab layout, which holds
        // here because both lists have three entries.
        tabLayout.setViewPager(viewPager, mTitles);
        viewPager.setCurrentItem(0, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called over and over while a swipe moves or settles, so the bold tab follows the
                // page index reported at each step rather than waiting for onPageSelected.
                setTextSize(position);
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
     * 设置字体变化
     */
    private void setTextSize(int position) {
        // Bolds the title at position and puts every other tab back to the default typeface; for
        // position 2 with three tabs, tabs 0 and 1 turn normal and tab 2 turns bold.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tv = tabLayout.getTitleView(i);
            if (position == i) {
                //text加粗
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                //字体默认
                tv.setTypeface(Typeface.DEFAULT);
            }
        }

    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initData() {
        // Shows the string stored under Common.lasterMessage in the SharedPreferences store behind
        // SPStaticUtils.
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        // Posts a null payload on the "MADAN_CENTER" channel for whatever observes that key; a
        // View keeps a single click listener, so this one and the listener the binding sets on the
        // same row replace each other by order.
        llOrderCenter.setOnClickListener(v -> LiveEventBus.get("MADAN_CENTER").post(null));
    }


    /**
     * The binding class attaches this handler to ll_order_center through a debounced listener.
     */
    @OnClick(R.id.ll_order_center)
    public void onViewClicked() {
    }
}
