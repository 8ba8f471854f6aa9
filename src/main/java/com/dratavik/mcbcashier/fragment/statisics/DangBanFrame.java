/*
 * Shows a paged list in one of three tabs for the on-duty user id saved in SPStaticUtils and the
 * payWay passed in the arguments, loading rows through CommonModel into a DangBanAdapter. Tabs 0
 * and 2 both call getOnDutyIncomeList, with type 0 or 1, and tab 1 calls getOnDutyPayList.
 * Switching tabs bolds the chosen title, tells the adapter which tab it renders, toggles layout0,
 * then reloads. initView builds the tabs, sort indicators, list and refresh layout; initData
 * creates commonModel and starts the first load, using mAdapter from initView. Responses replace
 * the adapter's rows on refresh or append them otherwise, and pageIndex advances only after a
 * non-empty page.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.DangBanAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.TriangleDrawable;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DangBanFrame extends MyBaseLazyFragment {
    //页签对应的名字
    private String[] mTitles = {};

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_sort_amount_0)
    View ivSortAmount0;
    @BindView(R.id.iv_sort_amount_1)
    View ivSortAmount1;
    @BindView(R.id.iv_sort_amount_3)
    View ivSortAmount3;
    @BindView(R.id.iv_sort_amount_4)
    View ivSortAmount4;
    @BindView(R.id.layout0)
    LinearLayout layout0;
    @BindView(R.id.title)
    TextView title;
    private DangBanAdapter mAdapter;
    /**
     * One-based page counter: reset to 1 on refresh and incremented after each non-empty response.
     */
    private int pageIndex=1;
    /**
     * The fragment must be created here, because both arguments are read through getArguments():
     * title fills the header and payWay goes with every list request. Without arguments,
     * getArguments() returns null.
     */
    public static DangBanFrame newInstance(String title, String payWay) {
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("payWay", payWay);
        DangBanFrame fragment = new DangBanFrame();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Colors for the sort triangles: clickColor marks the indicator matched by clickIndex, and
     * defaultColor marks the rest.
     */
    private String clickColor = "#01A731", defaultColor = "#999999";
    /**
     * -1 matches no indicator, so initSort draws all four in defaultColor.
     */
    private int clickIndex = -1;
    @Override
    protected void initView(View view) {
        llBack.setOnClickListener(v -> popFragment());

        // Passing the empty mTitles to toArray makes it allocate a new String[3], so mTitles ends
        // up holding the three titles in tab order 0, 1, 2.
        mTitles = new ArrayList<String>() {{
            add("收入");
            add("支出");
            add("还款");
        }}.toArray(mTitles);
        tabLayout.setTitle(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils2.logString("选择的是"+position);
                // setCurrentTab runs first so that changeLayout and initTab read the new position
                // from getCurrentTab; for example, selecting 2 bolds title 2, shows layout0 and
                // loads type 1 through getShowRu.
                tabLayout.setCurrentTab(position,true);
                setTextSize(position);
                changeLayout();
                initTab();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initSort();
        initRecyclerView();
        initSmartRefresh();
        // Setting any click listener makes parentLayout clickable, so touches on its empty areas
        // are consumed here and do not reach views underneath it.
        parentLayout.setOnClickListener(v -> {
        });
        title.setText(getArguments().getString("title"));
    }

    /**
     * Picks the request for the current tab (0 gives getShowRu type 0, 1 gives getList, 2 gives
     * getShowRu type 1); each passes isRefresh true, so the adapter's rows are replaced, not
     * appended.
     */
    private void initTab()
    {
        if (tabLayout.getCurrentTab()==0)//收入
        {
            pageIndex=1;
            getShowRu(true,0);

        } else if (tabLayout.getCurrentTab()==1)//支出
        {
            pageIndex=1;
            getList(true);
        } else if (tabLayout.getCurrentTab()==2)//还款
        {
            pageIndex=1;
            getShowRu(true,1);
        }
    }
    /**
     * Loads rows for tabs 0 and 2; type tells the server which list to return, sent together with
     * the saved user id and this fragment's payWay.
     */
    private void getShowRu(boolean isRefresh,int type)
    {
        if (isRefresh)
        {
            pageIndex=1;
        }
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",SPStaticUtils.getString("onDutyUserId"));
        map.put("payWay",getArguments().getString("payWay"));
        map.put("type",type);
        commonModel.getOnDutyIncomeList(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                finishSmart();
                // The response data is cast unchecked to a list of maps; the adapter and the click
                // handler below read rows by key.
                List<Map<String,Object>>list=(List<Map<String,Object>>)((BaseResponse)obj).getData();
                if (isRefresh)
                    mAdapter.setList(list);
                else
                    mAdapter.addData(list);
                // An empty result installs the empty-state layout; on a refresh, setList has
                // already cleared the rows.
                if (list.size()==0)
                {
                    mAdapter.setEmptyView(R.layout.base_layout_empty);

                }
                if (smartRefresh!=null)
                {
                    // Load-more stays on only when a page holds at least 15 rows; for example, 15
                    // keeps it on and 14 turns it off, so a short page counts as the last.
                    smartRefresh.setEnableLoadMore(list.size()>=15);
                }
                if (list.size()!=0)
                {
                    pageIndex++;
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                finishSmart();
            }
        });
        // Registers item5 as a clickable child and sets the handler each time this method runs;
        // tapping item5 opens OrderDetailFragment for that row.
        mAdapter.addChildClickViewIds(R.id.item5);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // padOrderId is converted with ValueUtils.map2DoubleInt and then to a string;
            // buyerName goes through String.valueOf, which yields "null" when the key is missing.
            addFragment(
                    OrderDetailFragment.newInstance(String.valueOf(ValueUtils.map2DoubleInt(mAdapter.getData().get(position).get("padOrderId"))), String.valueOf(mAdapter.getData().get(position).get("buyerName"))));
        });
    }
    /**
     * Loads tab 1 through getOnDutyPayList, with the same response handling as getShowRu but no
     * type key in the request.
     */
    private void getList(boolean isRefresh)
    {
        if (isRefresh)
        {
            pageIndex=1;
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("id",SPStaticUtils.getString("onDutyUserId"));
        map.put("payWay",getArguments().getString("payWay"));
        commonModel.getOnDutyPayList(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                finishSmart();
                List<Map<String,Object>>list=(List<Map<String,Object>>)((BaseResponse)obj).getData();
                if (isRefresh)
                    mAdapter.setList(list);
                else
                    mAdapter.addData(list);
                if (list.size()==0)
                {
                    mAdapter.setEmptyView(R.layout.base_layout_empty);

                }
                if (smartRefresh!=null)
                {
                    // Same 15-row threshold as getShowRu for keeping load-more on.
                    smartRefresh.setEnableLoadMore(list.size()>=15);
                }
                if (list.size()!=0)
                {
                    pageIndex++;
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                finishSmart();
            }
        });
    }
    /**
     * clickIndex 0 to 3 maps to ivSortAmount0, 1, 3 and 4 in that order; 0 and 3 get
     * TriangleDrawable's first argument 12, while 1 and 4 get 13.
     */
    private void initSort() {
        ivSortAmount0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 0 ? clickColor : defaultColor)));
        ivSortAmount1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 1 ? clickColor : defaultColor)));
        ivSortAmount3.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 2 ? clickColor : defaultColor)));
        ivSortAmount4.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 3 ? clickColor : defaultColor)));
    }
    /**
     * Must run before changeLayout, since that calls mAdapter.setTab; initView calls it before
     * initSmartRefresh.
     */
    private void initRecyclerView() {
        mAdapter=new DangBanAdapter(R.layout.dangban_item);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false));

        rvCommon.setAdapter(mAdapter);
        changeLayout();
    }
    /**
     * layout0 is visible on tabs 0 and 2 and gone on tab 1, and the adapter is told the same tab
     * so its rows match.
     */
    private void changeLayout()
    {
        mAdapter.setTab(tabLayout.getCurrentTab());
        layout0.setVisibility(((tabLayout.getCurrentTab()==0||tabLayout.getCurrentTab()==2) ? View.VISIBLE : View.GONE));
    }

    /**
     * The pull gesture is disabled and its listener is empty; load-more starts enabled and is then
     * set by each response's page size, while its listener logs a message.
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils2.logString("加载更多数据");
            }
        });
    }
    /**
     * Ends both the refresh and load-more states, whichever is running; it is called from both
     * success and error paths, so a failed request also stops the indicator.
     */
    private void finishSmart() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }
    /**
     * 选中的页签用粗体显示
     */
    private void setTextSize(int position) {
        // Bolds the title at position, resets every other title to the default face, then
        // notifyDataSetChanged redraws the strip.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            if (position == i) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleView.setTypeface(Typeface.DEFAULT);
            }
        }
        tabLayout.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // commonModel is created here, so no list request can run before initData; the initTab
        // call below depends on it.
        commonModel = new CommonModel();
        // autoRefresh starts the refresh indicator, whose listener does nothing; initTab right
        // after performs the load for the current tab, and finishSmart stops the indicator on
        // reply.
        smartRefresh.autoRefresh();
        initTab();
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        // Posts a null event on the "MADAN_CENTER" key of LiveEventBus for whatever observes that
        // key.
        llOrderCenter.setOnClickListener(v -> LiveEventBus
                .get("MADAN_CENTER").post(null));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dangban_layout;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
