/*
 * Shows the detail screen behind a shift's ticket-sale total. The header figures come from the
 * FrameItem0Bean passed to newInstance, and the order list below is fetched through
 * CommonModel.orderList. initView reads the bean and sets up the adapter and sort arrows. initData
 * then creates commonModel and makes the first request with sortType 0 and sort 0. Six arrows form
 * three pairs, one per sortType 0 to 2, each with sort 0 and 1. Tapping an arrow updates
 * clickIndex, recolours every arrow through initSortBG and requests the list again with that
 * arrow's pair of values.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.PaioMainAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.fragment.statisics.bean.FrameItem0Bean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.TriangleDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当班界面--当班售票--总金额 详情
 */
public class PiaoMainTotalFrame extends MyBaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.totalNum)
    TextView totalNum;
    @BindView(R.id.v0)
    TextView v0;
    @BindView(R.id.v1)
    TextView v1;
    @BindView(R.id.v2)
    TextView v2;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.layout0)
    LinearLayout layout0;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Set in initView from the arguments. getOrderList reads its id, so no request may be made
     * before initView has run.
     */
    FrameItem0Bean bean;
    private PaioMainAdapter mAdapter;
    /**
     * The arrow whose index equals clickIndex is drawn in this colour and all the others in
     * defaultColor. Both strings are parsed again on every redraw.
     */
    private String clickColor = "#01A731";
    private String defaultColor = "#999999";
    @BindView(R.id.iv_sort_amount_0)
    View ivSort0;
    @BindView(R.id.iv_sort_amount_1)
    View ivSort1;
    @BindView(R.id.iv_sort_amount_3)
    View ivSort3;
    @BindView(R.id.iv_sort_amount_4)
    View ivSort4;
    @BindView(R.id.iv_sort_amount_6)
    View ivSort6;
    @BindView(R.id.iv_sort_amount_7)
    View ivSort7;

    /**
     * Stores the bean under the key "bean", which initView reads back with the same key. The bean
     * therefore has to be Serializable to travel in the Bundle.
     */
    public static PiaoMainTotalFrame newInstance(FrameItem0Bean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        PiaoMainTotalFrame fragment = new PiaoMainTotalFrame();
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
        // A fragment built without newInstance has no arguments Bundle, so getArguments() returns
        // null here and this line throws.
        bean = (FrameItem0Bean) getArguments().getSerializable("bean");
        total.setText(bean.getTicketMoney());
        // A ticket count of 5, for example, shows as "元 (5单)" next to the money total.
        totalNum.setText("元 (" + bean.getTicketCount() + "单)");
        v0.setText(bean.getGoodsMoney());
        v1.setText(bean.getDiscountsMoney());
        v2.setText(bean.getOverchargeMoney());
        // Registering any click listener, even an empty one, makes parentLayout clickable. Taps on
        // it are then consumed by it instead of passing through to views behind it.
        parentLayout.setOnClickListener(v -> {
        });

        // The adapter starts empty. Rows arrive only when a getOrderList request succeeds.
        mAdapter = new PaioMainAdapter(R.layout.dangban_item);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCommon.setAdapter(mAdapter);

        initSort();
    }

    @Override
    protected void initData() {
        // commonModel is created here rather than in initView, so getOrderList works only after
        // initData. The first request uses (0, 0), which matches the arrow that clickIndex 0
        // highlights.
        commonModel = new CommonModel<>();
        getOrderList(0, 0);
    }

    /**
     * orderType is sent as "sortType" and type as "sort". The arrow handlers pass orderType 0, 1
     * or 2 and type 0 or 1.
     */
    public void getOrderList(int orderType, int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ids", bean.getId());
        param.put("sortType", orderType);
        param.put("sort", type);
        commonModel.orderList(mActivity, param, true, true,
                bindToLifecycle(), new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        BaseResponse response = (BaseResponse) data;
                        // Expects the response data to be a Map whose "orderList" entry is a list
                        // of maps. Any other shape throws a ClassCastException inside this
                        // callback.
                        List<Map<String, Object>> orderList = (List<Map<String, Object>>) ((Map) response.getData()).get("orderList");
                        mAdapter.setList(orderList);
                        // The child-click id and listener are registered again on every successful
                        // load. The listener reads mAdapter.getData() at tap time, so it always
                        // sees the current rows.
                        mAdapter.addChildClickViewIds(R.id.item5);
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            // The order id is turned into an int by ValueUtils.map2DoubleInt
                            // before it becomes a String. A missing buyerNickName becomes the text
                            // "null" through String.valueOf.
                            String orderId = String.valueOf(ValueUtils.map2DoubleInt(((Map) mAdapter.getData().get(position)).get("id")));
                            addFragment(OrderDetailFragment.newInstance(orderId, String.valueOf(((Map) mAdapter.getData().get(position)).get("buyerNickName"))));
                        });
                    }

                    // Errors are ignored, so the list keeps whatever rows it showed before.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * Values 0 to 5 select one arrow, in the order used by initSortBG, and -1 selects none. It
     * starts at 0 to match the first request.
     */
    private int clickIndex = 0;

    /**
     * Rebuilds all six backgrounds on each call. Indexes 0 and 1 map to ivSort6 and ivSort7, 2 and
     * 3 to ivSort0 and ivSort1, and 4 and 5 to ivSort3 and ivSort4. The first arrow of each pair
     * gets TriangleDrawable 12 and the second gets 13.
     */
    private void initSortBG() {
        ivSort6.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 0 ? clickColor : defaultColor)));
        ivSort7.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 1 ? clickColor : defaultColor)));

        ivSort0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 2 ? clickColor : defaultColor)));
        ivSort1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 3 ? clickColor : defaultColor)));

        ivSort3.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 4 ? clickColor : defaultColor)));
        ivSort4.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 5 ? clickColor : defaultColor)));
    }

    private void initSort() {
        initSortBG();
        // Each arrow's parent layout forwards its clicks to the arrow through callOnClick. This
        // lets a tap anywhere on the parent act like a tap on the arrow.
        List<View> sortList = new ArrayList<>();
        sortList.add(ivSort6);
        sortList.add(ivSort7);
        sortList.add(ivSort0);
        sortList.add(ivSort1);
        sortList.add(ivSort4);
        sortList.add(ivSort3);

        for (View view : sortList) {
            ((ViewGroup) view.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.callOnClick();
                }
            });
        }


        // 每个箭头切换选中状态，并按对应的 sortType / sort 重新请求
        ivSort6.setOnClickListener(v -> {
            // Tapping the highlighted arrow again turns every arrow grey but still reloads with
            // the same values. For example, with clickIndex 0, a tap on ivSort6 gives -1 and still
            // calls getOrderList(0, 0).
            clickIndex = clickIndex == 0 ? -1 : 0;
            initSortBG();
            getOrderList(0, 0);
        });

        ivSort7.setOnClickListener(v -> {
            clickIndex = 1 == clickIndex ? -1 : 1;
            initSortBG();
            getOrderList(0, 1);
        });

        ivSort0.setOnClickListener(v -> {
            clickIndex = 2 == clickIndex ? -1 : 2;
            initSortBG();
            getOrderList(1, 0);
        });

        ivSort1.setOnClickListener(v -> {
            clickIndex = 3 == clickIndex ? -1 : 3;
            initSortBG();
            getOrderList(1, 1);
        });

        ivSort3.setOnClickListener(v -> {
            clickIndex = 4 == clickIndex ? -1 : 4;
            initSortBG();
            getOrderList(2, 0);
        });

        ivSort4.setOnClickListener(v -> {
            clickIndex = 5 == clickIndex ? -1 : 5;
            initSortBG();
            getOrderList(2, 1);
        });
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated for this screen; it must contain every id bound above.
        return R.layout.piaomian_total_frame;
    }
}
