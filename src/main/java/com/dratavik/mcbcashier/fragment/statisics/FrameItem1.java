/*
 * Shows a paged list of history records in a RecyclerView, with pull-to-refresh and load-more, and
 * can print one row on request. `initView` sets up the adapter and the refresh listeners.
 * `initData` creates `commonModel` and calls `autoRefresh`, which reaches `onRefresh` and then
 * `getList(true)`. `getList` asks for page `pageIndex` with 15 rows, replaces or appends the rows,
 * and moves `pageIndex` forward only after a page that returned rows. Load-more is turned off once
 * a page comes back with fewer than 15 rows.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史记录
 */
public class FrameItem1 extends MyBaseLazyFragment {

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Raw adapter type holding row maps. It is replaced on refresh and appended to on load-more.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Next page to request, starting at 1. It goes back to 1 on refresh and goes up by one after
     * each non-empty page.
     */
    private int pageIndex = 1;
    public static FrameItem1 newInstance() {
        // The Bundle is empty, so no values reach the fragment through its arguments.
        Bundle args = new Bundle();
        FrameItem1 fragment = new FrameItem1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View parent) {
        initRecyclerView();
        initSmartRefresh();
    }

    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCommon.setAdapter(mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.lishi_records_item) {

            @Override
            protected void convert(BaseViewHolder holder, Map<String, Object> data) {
                // Every row must carry a nested "statistics" map, because all shown values come
                // from it. `workTime` and `handOverTime` must already be text, since they are cast
                // to CharSequence.
                Map<String, Object> date = (Map<String, Object>) data.get("statistics");
                holder.setText(R.id.item0, (CharSequence) date.get("workTime"));
                holder.setText(R.id.item1, (CharSequence) date.get("handOverTime"));
                // `nowRealIncome` and `ticketMoney` are formatted with `showM2ByDoubleStr`; the
                // other amounts use `map2DoubleText`.
                holder.setText(R.id.item2, ValueUtils.showM2ByDoubleStr(date.get("nowRealIncome")));
                holder.setText(R.id.item3, ValueUtils.showM2ByDoubleStr(date.get("ticketMoney")));
                holder.setText(R.id.item4, ValueUtils.map2DoubleText(date.get("arrearsMoney")));
                holder.setText(R.id.item5, ValueUtils.map2DoubleText(date.get("historyRepayMoney")));
                // Columns `item6` and `item7` always show a fixed dash; nothing is read for them.
                holder.setText(R.id.item6, "-");
                holder.setText(R.id.item7, "-");
                holder.setText(R.id.item8, ValueUtils.map2DoubleText(date.get("cashMoney")));
                holder.setText(R.id.item9, ValueUtils.map2DoubleText(date.get("aliMoney")));
                holder.setText(R.id.item10, ValueUtils.map2DoubleText(date.get("weChatMoney")));
                holder.setText(R.id.item11, ValueUtils.map2DoubleText(date.get("unionMoney")));
                holder.setText(R.id.item12, ValueUtils.map2DoubleText(date.get("otherMoney")));
            }
        });
        // Child clicks on the row's print view give a position into `mAdapter`'s data. The whole
        // row map, not only its "statistics" map, is passed to `printLS`.
        mAdapter.addChildClickViewIds(R.id.print);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The print runs only when `checkConnected` reports a connection; otherwise the tap
            // does nothing here.
            if(PrintCommon.checkConnected(this)) {
                PrintCommon.printLS((Map<String, Object>) mAdapter.getData().get(position));
            }
        });
    }

    private void initSmartRefresh() {
        // A pull-down refresh restarts at page 1, and load-more asks for the current `pageIndex`.
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(true);
            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtils2.logString("加载更多数据");
                getList(false);
            }
        });
    }

    private void finishSmart() {
        // The null check covers a callback that arrives after `unbind` has cleared `smartRefresh`.
        if(smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }
    @Override
    protected void initData() {
        // `commonModel` must exist before `autoRefresh`, because the refresh it starts goes
        // through `getList`, which uses `commonModel`.
        commonModel = new CommonModel<>();
        smartRefresh.autoRefresh();
    }

    private void getList(boolean isRefresh) {
        if(isRefresh)
            pageIndex = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageIndex);
        // This page size must match the value of 15 used below to decide whether load-more stays
        // on.
        params.put("pageSize", 15);
        commonModel.getHistoryStatistics(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                finishSmart();
                List datas = (List) ((BaseResponse) o).getData();
                // Refresh replaces the rows and load-more appends to them. Example: page 1 returns
                // 15 rows, so `pageIndex` becomes 2. Page 2 then returns 7 rows, giving 22 rows in
                // total, load-more turned off and `pageIndex` at 3.
                if(isRefresh)
                    mAdapter.setList(datas);
                else
                    mAdapter.addData(datas);
                // An empty page sets the empty layout. On load-more the rows already loaded stay
                // in the adapter.
                if(datas.size() == 0)
                    mAdapter.setEmptyView(R.layout.base_layout_empty);
                if(smartRefresh != null)
                    smartRefresh.setEnableLoadMore(datas.size() < 15 ? false : true);
                // After an empty page `pageIndex` stays the same, so the next load-more asks for
                // the same page again.
                if(datas.size() != 0)
                    pageIndex++;
            }

            // On error the refresh and load-more indicators are finished, so they stop
            // spinning.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                finishSmart();
            }
        });
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.lishi_records_frame;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
