/*
 * Builds a statistics screen with four pages in a ViewPager linked to a sliding tab strip, where
 * the title of the selected tab is drawn bold. It also listens on one event-bus channel: a message
 * there switches the pager to the third page and reposts the same string payload on a second
 * channel. initData shows a stored last-order message and turns a tap on the order-center row into
 * an event-bus post. The tab strip, pager and text fields are injected through the view-binding
 * class before these methods use them.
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

import com.blankj.utilcode.util.SPStaticUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.fragment.statisics.FrameItem0;
import com.dratavik.mcbcashier.fragment.statisics.FrameItem1;
import com.dratavik.mcbcashier.fragment.statisics.FrameItem2;
import com.dratavik.mcbcashier.fragment.statisics.FrameItem3;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class CashStatisticsFragment extends MyBaseLazyFragment
{
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starts as a zero-length array. Passing it to toArray below makes the list allocate a new
     * array of the right size, which then replaces this one.
     */
    private String[] mTitles = new String[] {};


    /**
     * Holds one pre-created instance per page. The adapter hands out these same objects rather
     * than creating new ones on each request.
     */
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cash_statistics;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initView(View rootView) {
        initViewPager();
        // Observing with this fragment as lifecycle owner ties the subscription to the fragment's
        // lifecycle. The payload is cast to String, so any other type posted on this channel
        // throws a ClassCastException here.
        LiveEventBus.get( "TONGJI_FRAME2").observe(this,o -> {
            String statue = (String) o;
            // Index 2 is the third entry in fragmentList, so reordering that list changes which
            // page this message opens.
            viewPager.setCurrentItem(2,true);
            // Reposted only after the page switch is requested, so the payload goes out on the
            // second channel once the third page has been selected.
            LiveEventBus.get( "TONGJI_FRAME2V").post(statue);

        });

    }

    private void initViewPager() {
        // The four titles are added in the same order as the fragments below. The tab strip pairs
        // title i with page i, so the two lists must keep the same length and order.
        List<String> titles = new ArrayList<>();
        titles.add("当班统计");
        titles.add("历史记录");
        titles.add("交账清单");
        titles.add("销售统计");


        fragmentList = new ArrayList<>();
        fragmentList.add(FrameItem0.newInstance());
        fragmentList.add(FrameItem1.newInstance());
        fragmentList.add(FrameItem2.newInstance());
        fragmentList.add(FrameItem3.newInstance());

        FragmentPagerAdapter myAdapter = new FragmentPagerAdapter(getChildFragmentManager(),titles.size()) {
            @Override
            public Fragment getItem(int position) {
                // No bounds check is needed, because the pager only asks for positions below
                // getCount, which is the size of the same list.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // The title array passed to the tab strip must have one title per adapter page, here four.
        mTitles = titles.toArray(mTitles);
        viewPager.setAdapter(myAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
        viewPager.setCurrentItem(0,true);

        // Registered after the initial setCurrentItem(0), so only page changes after setup reach
        // setTextSize.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Despite its name, this changes the typeface rather than the size. For example, with position
     * 1 and four tabs, tab 1 becomes bold and tabs 0, 2 and 3 go back to the regular typeface. A
     * position outside the tab range leaves every tab regular.
     */
    private void setTextSize(int position){
        for(int i = 0 ; i < tabLayout.getTabCount() ; i++){
            TextView titleView = tabLayout.getTitleView(i);
            if(position ==i){
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                titleView.setTypeface(Typeface.DEFAULT);

            }
        }

    }
    @Override
    protected void initData() {
        // Reads the stored message under the shared key from the default SharedPreferences.
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        llOrderCenter.setOnClickListener(v -> {
            // Posts a null payload, so subscribers to this channel react to the signal itself
            // rather than to any data.
            LiveEventBus.get("MADAN_CENTER").post(null);
        });

    }
}
