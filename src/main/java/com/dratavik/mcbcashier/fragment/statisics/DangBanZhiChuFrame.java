/*
 * Shows the current on-duty user's pay records in a pull-to-refresh list and lets the user delete
 * one after confirming. Rows are fetched by getOnDutyPayList using the duty id stored under
 * "onDutyUserId". initData creates commonModel and calls autoRefresh, which runs getList through
 * the refresh listener. A successful delete reloads the list the same way and posts "REF_DANGBAN",
 * which FrameItem0 observes to refetch its statistics.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 当班支出
 */
public class DangBanZhiChuFrame extends MyBaseLazyFragment {

    private String clickColor = "#01A731";
    private String defaultColor = "#999999";
    private int clickIndex = -1;

    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.rv_common) RecyclerView rvCommon;
    @BindView(R.id.smartRefresh) SmartRefreshLayout smartRefresh;

    /**
     * Raw-typed handle to the adapter built in initRecyclerView; its rows are the
     * Map<String,Object> records returned by getList, replaced wholesale on each refresh.
     */
    BaseQuickAdapter mAdapter;


    /**
     * The Bundle is left empty, so the fragment takes no arguments and reads its data only from
     * stored preferences and the network.
     */
    public static DangBanZhiChuFrame newInstance() {
        Bundle args = new Bundle();
        DangBanZhiChuFrame fragment = new DangBanZhiChuFrame();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only listeners and views are set up here; no data is loaded until initData triggers
     * autoRefresh.
     */
    @Override
    protected void initView(View rootView) {

        llBack.setOnClickListener(view -> popFragment());

        initRecyclerView();

        initSmartRefresh();

    }

    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        mAdapter = new BaseQuickAdapter<Map<String,Object>, BaseViewHolder>(R.layout.dangban_zhichu_item) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, Object> item) {
                // payClsName and createTime are cast straight to CharSequence, so the server must
                // send them as strings; any other type throws ClassCastException while binding.
                helper.setText(R.id.item00,(CharSequence)item.get("payClsName"));
                helper.setText(R.id.item01,(CharSequence)item.get("createTime"));
                helper.setText(R.id.item02,ValueUtils.map2DoubleText(item.get("payMoney")));
                // String.valueOf turns a missing payWay into the text "null" before it is mapped
                // to a label.
                helper.setText(R.id.item03, ValueUtils.getPayText(String.valueOf(item.get("payWay"))));
            }
        };

        // Only item04 is registered, so the child-click listener below fires for that view alone
        // and not for taps elsewhere on the row.
        mAdapter.addChildClickViewIds(R.id.item04);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DefaultConfirmDialog dialog = new DefaultConfirmDialog(mActivity);
            dialog.setTitle("提示");
            dialog.setMessage("是否删除此记录");
            dialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                @Override
                public void onClick() {
                    // The position captured at click time is looked up only when the dialog is
                    // confirmed, against the adapter's current data.
                    List data = mAdapter.getData();
                    Map obj = (Map) data.get(position);
                    HashMap map = new HashMap<>();
                    // Only the row's id is sent, converted to an int by ValueUtils.map2DoubleInt.
                    map.put("id",ValueUtils.map2DoubleInt(obj.get("id")));
                    commonModel.deleteOnDutyPay(mActivity,map, true, false, bindToLifecycle(), new ObserverResponseListener() {
                        @Override
                        public void onSuccess(Object o) {
                            BaseResponse res = (BaseResponse) o;
                            // Only status 200 counts as success; any other status shows nothing
                            // and leaves the list unchanged.
                            if (res.getStatus() == 200){
                                ToastUtils.showShort("操作成功");
                                // autoRefresh reloads the list through the refresh listener, and
                                // the event lets the statistics screen recompute its totals.
                                smartRefresh.autoRefresh();
                                LiveEventBus.get("REF_DANGBAN").post(null);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {



                        }
                    });
                }
            });
            dialog.show();

        });
        rvCommon.setAdapter(mAdapter);
    }

    private void initSmartRefresh(){
        //设置是否可以下拉刷新
        smartRefresh.setEnableRefresh(true);
        //下拉刷新回调
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });

        // Load-more starts off; getList turns it on only when a response holds 15 or more rows,
        // and even then the load-more callback below just logs and fetches nothing.
        smartRefresh.setEnableLoadMore(false);
        //上拉加载回调
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                P.c("加载更多数据");
            }
        });
    }

    /**
     * smartRefresh is nulled when the view binding is cleared, so the check lets late network
     * callbacks end the spinner without touching a released view.
     */
    private void finishSmart(){
        if (smartRefresh != null){
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Requests every pay way ("all") for the on-duty id that FrameItem0.relogin stores; a response
     * replaces the whole list rather than appending to it.
     */
    private void getList(){
        HashMap params = new HashMap<String,String>();
        params.put("id",SPStaticUtils.getString("onDutyUserId"));
        params.put("payWay","all");

        commonModel.getOnDutyPayList(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                finishSmart();
                BaseResponse res = (BaseResponse) o;
                List list = (List) res.getData();

                // setList replaces the current rows; an empty result also installs the empty-state
                // layout.
                mAdapter.setList(list);
                if (list.size() == 0){
                    mAdapter.setEmptyView(R.layout.base_layout_empty);
                }
                if (smartRefresh != null)
                    smartRefresh.setEnableLoadMore(list.size() >= 15);
                if(list.size() != 0) pageIndex++;
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                finishSmart();
            }
        });
    }

    @Override
    protected void initData() {
        // The model must exist before autoRefresh, because the refresh listener's getList calls
        // it.
        commonModel = new CommonModel();

        smartRefresh.autoRefresh();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dangban_zhichu_frame;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    private int pageIndex = 1;
}
