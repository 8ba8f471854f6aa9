/*
 * List screen with a back button, a pull-to-refresh and load-more container, and a RecyclerView.
 * initView sets up the list and the refresh container. initData then fills the adapter with five
 * empty strings, so five rows of the item layout appear with no data bound to them.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JieSuanMingXiFrame extends MyBaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in initRecyclerView. initData calls setList on it, so initView must have run before
     * initData.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.jiesuan_mingxi_frame;
    }

    public static JieSuanMingXiFrame newInstance() {
        Bundle bundle = new Bundle();
        JieSuanMingXiFrame fragment = new JieSuanMingXiFrame();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        llBack.setOnClickListener((v) -> {
            popFragment();
        });

        initRecyclerView();
        initSmartRefresh();
    }

    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // convert binds nothing, so each row shows the item layout as inflated, whatever its
        // string is.
        this.mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.tuihuo_mingxi_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        rvCommon.setAdapter(mAdapter);
    }


    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Only logs a message; no data is loaded here.
                P.c("加载更多数据");
            }
        });
    }

    /**
     * Ends both the load-more and the refresh indicators. smartRefresh is null once the binding is
     * cleared, so the check lets this be called after the view is torn down.
     */
    private void finishSmart() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    @Override
    protected void initData() {
        commonModel = new CommonModel();
        // Five placeholder items, each an empty string.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add("");
        }
        mAdapter.setList(data);
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
