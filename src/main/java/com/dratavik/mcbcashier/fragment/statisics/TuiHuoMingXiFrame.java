/*
 * Lists the refund records for the on-duty user, together with their total amount. initView builds
 * an inline adapter and sets up pull-to-refresh. initData creates commonModel and calls
 * autoRefresh, whose listener runs getList, so each refresh fetches the whole list again. On
 * success the rows and the total are replaced. Tapping a row's item10 opens OrderDetailFragment
 * for the order the refund came from.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 退款明细
 */
public class TuiHuoMingXiFrame extends MyBaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.total)
    TextView total;

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.layout0)
    LinearLayout layout0;

    /**
     * A raw BaseQuickAdapter whose rows are Map<String, Object> records from "refundList".
     */
    private BaseQuickAdapter mAdapter;
    private String clickColor = "#01A731";
    private String defaultColor = "#999999";
    private int clickIndex = -1;

    /**
     * Creates the fragment with an empty arguments Bundle; this screen reads no arguments.
     */
    public static TuiHuoMingXiFrame newInstance() {
        Bundle args = new Bundle();

        TuiHuoMingXiFrame fragment = new TuiHuoMingXiFrame();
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

        initRecyclerView();
        initSmartRefresh();
    }

    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCommon.setAdapter(mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.tuihuo_mingxi_item) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, Object> item) {
                // Row numbers are 1-based from the adapter position, so the third row shows "3".
                helper.setText(R.id.item0, String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
                // The cast needs a string or null here. A numeric value in the map would throw
                // ClassCastException.
                helper.setText(R.id.item1, (CharSequence) item.get("ticketNumber"));
                helper.setText(R.id.item2, (CharSequence) item.get("createTime"));
                // Name and phone are joined with no separator, and a missing value appears as the
                // text "null".
                helper.setText(R.id.item3, (String) item.get("buyerName") + (String) item.get("buyerPhone"));
                // Joins the titles of detailList with commas, so titles A and B show as "A,B". A
                // missing detailList throws here.
                helper.setText(R.id.item4, (((List<Map>) item.get("detailList"))).stream()//
                        .map(map -> (CharSequence) map.get("title"))//
                        .collect(Collectors.joining(",")));
                helper.setText(R.id.item5, ValueUtils.map2DoubleText(item.get("allPrice")));
                helper.setText(R.id.item6, ValueUtils.map2DoubleText(item.get("nowArrearsPrice")));
                helper.setText(R.id.item7, ValueUtils.map2DoubleText(item.get("refundMoney")));
                // payWay goes through String.valueOf first, so a missing value reaches getPayText
                // as "null".
                helper.setText(R.id.item8, ValueUtils.getPayText(String.valueOf(item.get("payWay"))));
                helper.setText(R.id.item9, (CharSequence) item.get("operateName"));
            }
        });
        // item10 is the only clickable child. Its handler opens the detail for the row's
        // beforeOrderId, not the refund's own id.
        mAdapter.addChildClickViewIds(R.id.item10);
        //设置监听
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //进入订单详情
            List<Map<String, Object>> list = mAdapter.getData();
            //原订单ID
            addFragment(OrderDetailFragment.newInstance(String.valueOf(ValueUtils.map2DoubleInt(list.get(position).get("beforeOrderId"))), String.valueOf(list.get(position).get("buyerName"))));
        });

    }

    private void initSmartRefresh() {
        // Pull-to-refresh is the only trigger for getList. Load-more is turned off below, so its
        // listener only logs.
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils2.logString("加载更多数据");
            }
        });
    }

    /**
     * smartRefresh becomes null once the binding's unbind runs. The check skips the calls if a
     * response arrives after that.
     */
    private void finishSmart() {
        if (null != smartRefresh) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    private void getList() {
        HashMap<String, String> param = new HashMap<>();
        // The request is keyed by the user id stored under "onDutyUserId" in SPStaticUtils.
        param.put("id", SPStaticUtils.getString("onDutyUserId"));
        commonModel.getRefundList(mActivity, param, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // Ends the spinner on success; onError ends it as well.
                smartRefresh.finishRefresh();
                BaseResponse response = (BaseResponse) data;
                // Expects data to be a Map that holds a "refundList" list and a "totalMoney"
                // value.
                List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map) response.getData()).get("refundList");
                mAdapter.setList(list);

                total.setText(ValueUtils.map2DoubleText(((Map) response.getData()).get("totalMoney")));
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                finishSmart();
            }
        });
    }

    @Override
    protected void initData() {
        commonModel = new CommonModel<>();

        // Triggers the refresh listener, and with it getList. commonModel must already exist at
        // this point, so the line has to stay after its creation.
        smartRefresh.autoRefresh();
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated for this screen; it must provide every id bound in this class.
        return R.layout.tuihuo_mingxi_frame;
    }
}
