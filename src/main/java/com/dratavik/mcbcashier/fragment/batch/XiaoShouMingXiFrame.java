/*
 * Loads and shows the sale records of one goods-in batch, whose id newInstance stores under
 * "goodsInBatchId". initView sets up the back button, the list and the refresh layout. initData
 * creates commonModel and starts an automatic refresh, whose listener calls getList. The server
 * response replaces the list rows and fills the header text views item3 to item6 with batch
 * totals. Tapping a row's item7 opens OrderDetailFragment for that row's order, and finishSmart
 * stops the refresh spinner whether the request succeeds or fails.
 */
package com.dratavik.mcbcashier.fragment.batch;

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
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售明细
 */
public class XiaoShouMingXiFrame extends MyBaseLazyFragment {
    //返回
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    //上一条单信息
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    //订单中心
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    /**
     * Header text views item0 to item7; in this file only item3 to item6 get text, set from the
     * totals in getList.
     */
    @BindView(R.id.item0)
    TextView item0;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item2)
    TextView item2;
    @BindView(R.id.item3)
    TextView item3;
    @BindView(R.id.item4)
    TextView item4;
    @BindView(R.id.item5)
    TextView item5;
    @BindView(R.id.item6)
    TextView item6;
    @BindView(R.id.item7)
    TextView item7;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Raw adapter created in initRecyclerView; its data is the map list from the last successful
     * getList, which the item7 click listener indexes by position.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Stores the batch id under the same "goodsInBatchId" key that getList reads back, so the two
     * strings must stay equal.
     */
    public static XiaoShouMingXiFrame newInstance(String goodsInBatchId){
        Bundle bundle = new Bundle();
        bundle.putString("goodsInBatchId",goodsInBatchId);
        XiaoShouMingXiFrame frame = new XiaoShouMingXiFrame();
        frame.setArguments(bundle);
        return frame;
    }

    @Override
    protected void initView(View rootView) {
        // The back row pops this fragment off the stack.
        llBack.setOnClickListener((v)-> popFragment());
        initRecyclerView();
        initSmartRefresh();
    }
    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rvCommon.setAdapter(mAdapter = new BaseQuickAdapter<Map<String,Object>, BaseViewHolder>(R.layout.xiaoshoumingxi_item) {
            // Fills one row from a map in the response list; ticketNumber, buyerNickName and
            // createTime are cast straight to CharSequence, so a non-text value there throws
            // ClassCastException, while numbers go through map2DoubleText and quantity shows num
            // followed by weight in parentheses.
            @Override
            protected void convert(BaseViewHolder helper, Map<String,Object> item) {
                /**票号*/
                helper.setText(R.id.item0,(CharSequence) item.get("ticketNumber"));
                /**客户名称*/
                helper.setText(R.id.item1,(CharSequence) item.get("buyerNickName"));
                /**购买时间*/
                helper.setText(R.id.item2,(CharSequence) item.get("createTime"));
                /**数量*/
                helper.setText(R.id.item3,ValueUtils.map2DoubleText(item.get("num"))+
                        "("+ ValueUtils.map2DoubleText(item.get("weight"))+")");
                /**单价*/
                helper.setText(R.id.item4,ValueUtils.map2DoubleText(item.get("unitPrice")));
                /**合计*/
                helper.setText(R.id.item5,ValueUtils.map2DoubleText(item.get("goodsPrice")));
                /**让利*/
                helper.setText(R.id.item6,ValueUtils.map2DoubleText(item.get("discountMoney")));
            }
        });
        //点击行内item7
        mAdapter.addChildClickViewIds(R.id.item7);
        // position indexes the adapter data; orderId goes through map2DoubleInt and String.valueOf
        // to reach OrderDetailFragment as integer text, with the buyer nickname as the second
        // argument.
        mAdapter.setOnItemChildClickListener((adapter, view, position)->{
            Map map = (Map) mAdapter.getData().get(position);
            /**跳转到详情界面*/
            addFragment(OrderDetailFragment.newInstance(String.valueOf(ValueUtils.map2DoubleInt(map.get("orderId"))),
                    (String) map.get("buyerNickName")));
        });

    }

    /**
     * Pull-to-refresh reloads the whole batch list through getList.
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
        // Load more stays off because getList sends no paging values and setList replaces every
        // row, so the load-more listener only logs.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                /**加载更多数据*/
                P.c("加载更多数据");
            }
        });
    }

    /**
     * 完成刷新
     * **/
    private void finishSmart(){
        /**加载完成*/
        if (smartRefresh != null){
            // The null check covers a response arriving after the binding's unbind has set
            // smartRefresh to null; finishing a state that is not running is harmless, so both are
            // always called.
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.xiaoshou_mingxi_frame;
    }

    /**
     * This screen defines no retry action.
     */
    @Override
    protected void onRetryBtnClick() {
    }
    @Override
    protected void initData() {
        // commonModel must exist before autoRefresh, because the refresh listener calls getList,
        // which uses it.
        commonModel = new CommonModel<>();
        /**默认获取数据*/
        smartRefresh.autoRefresh();
        // Shows the last order message saved in shared preferences under Common.lasterMessage.
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        /**订单中心*/
        llOrderCenter.setOnClickListener((v)-> LiveEventBus.get("MADAN_CENTER").post(null));
    }

    /**
     * 获取销售明细
     * **/
    private void getList() {
        // The request carries only the batch id.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsInBatchId",getArguments().getString("goodsInBatchId"));
        //请求服务器   获取销售明细
        commonModel.getSaleDetails(mActivity, map,
                true, false, bindToLifecycle(), new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // The spinner stops before the response is parsed, so it also stops if
                        // parsing throws.
                        finishSmart();
                        BaseResponse baseResponse = (BaseResponse) response;
                        // data must be a map holding "list", "totalData" and "goodsInfo"; list
                        // replaces all rows.
                        List list = (List) ((Map)baseResponse.getData()).get("list");
                        mAdapter.setList(list);
                        // Quantity and total come from totalData, while average price and discount
                        // come from goodsInfo.
                        Map totalData = (Map) ((Map)baseResponse.getData()).get("totalData");
                        Map goodsInfo = (Map) ((Map)baseResponse.getData()).get("goodsInfo");
                        /**数量*/
                        item3.setText(ValueUtils.map2DoubleText(totalData.get("totalNum")));
                        /**单价*/
                        item4.setText(ValueUtils.map2DoubleText(goodsInfo.get("averagePrice")));
                        /**合计*/
                        item5.setText(ValueUtils.map2DoubleText(totalData.get("totalGoodsPrice")));
                        /**让利*/
                        item6.setText(ValueUtils.map2DoubleText(goodsInfo.get("totalDiscountPrice")));
                    }

                    // On error the refresh spinner stops and the list keeps its previous rows.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        finishSmart();
                    }
                });
    }

}
