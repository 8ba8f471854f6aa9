/*
 * Hosts two child fragments in a ViewPager driven by a sliding tab strip, and shows the stored
 * last message with a link that opens the order center. The titles and fragments are added in the
 * same order, so tab i shows fragment i. Page scrolls update which title is bold.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.fragment.BuyerManageFragment;
import com.dratavik.mcbcashier.fragment.OrderManageFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class BuyerCenterFragment extends MyBaseLazyFragment {
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragmentList;
    /**
     * Starts as an empty array and is replaced in initViewPager by the two tab titles.
     */
    private String[] mTitles = {};

    @Override
    protected void initView(View rootView) {
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<String> mTabEntities = new ArrayList<>();
        mTabEntities.add("买家管理");
        mTabEntities.add("订单管理");
        fragmentList = new ArrayList<>();
        fragmentList.add(BuyerManageFragment.newInstance());
        fragmentList.add(OrderManageFragment.newInstance());
        // getItem hands back the instances built above, so the pager always shows these same two
        // fragments.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), mTabEntities.size()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // The empty mTitles array is too small to hold both titles, so toArray returns a new
        // String array of size two.
        mTitles = mTabEntities.toArray(mTitles);
        viewPager.setAdapter(adapter);
        // The tab strip takes its titles from mTitles, so both lists must keep the same order and
        // length.
        tabLayout.setViewPager(viewPager, mTitles);
        viewPager.setCurrentItem(0, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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

    private void setTextSize(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            if (position == i) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    protected void initData() {
        // Same header behaviour as the batch screen: shows the string stored under
        // Common.lasterMessage, and clicking the order-center area posts null on MADAN_CENTER.
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        llOrderCenter.setOnClickListener(view -> LiveEventBus.get("MADAN_CENTER").post(null));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_buyer_center;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
