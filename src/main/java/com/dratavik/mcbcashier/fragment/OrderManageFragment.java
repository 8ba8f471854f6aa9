/*
 * Shows a paged order list whose filters are held in the fragment's string fields and sent
 * together as one request. Every filter control (three exclusive checkboxes, two popups, a date
 * range and a search box) changes its field and then calls smartRefresh.autoRefresh. That call
 * reaches onRefresh and then getOrderList(true), which resets pageIndex and builds the request
 * from the current fields. A successful page replaces the adapter data, or on load-more appends to
 * it, and allList mirrors the adapter data. Any post on the ORDER_DETAIL LiveEventBus channel also
 * reloads from page 1.
 */
package com.dratavik.mcbcashier.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.base.commons.TimeUtil;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.OrderManagerAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.bean.OrderEntity;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.dialog.AddCalDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderManageFragment extends MyBaseLazyFragment {
    /**
     * Set from the position picked in the buyer popup, so popup index 0, 1 or 2 becomes "0", "1"
     * or "2"; it is sent unchanged as searchType.
     */
    String searchType = "0";//0按手机号和买家名称，1按开票员，2按票号
    String orderState = "";//1已结清，2赊账，4作废，5退货，空为全部
    /**
     * Each of the three checkbox listeners sets all three flags, and unchecking a box puts its own
     * flag back to the default. So at most one of haveRemark, isSend and onDuty is away from its
     * default at any time.
     */
    private String haveRemark="0";//是否存在备注 1是存在 0默认 0
    private String isSend="2";//0未送货，2 默认
    private String onDuty="0";//是否值班 1值班，0不值班

    private OrderManagerAdapter orderManagerAdapter;
    /**
     * An empty string means no date range, and getOrderList then leaves both time keys out of the
     * request.
     */
    private String searchStartTime = "";//搜索时间
    private String searchEndTime = "";
    private String search = "";//搜索词条
    /**
     * Next page to request, counting from 1. It goes back to 1 on refresh and advances only after
     * a successful non-empty page.
     */
    private int pageIndex = 1;
    @BindView(R.id.item0)
    CheckBox item0;
    @BindView(R.id.item1)
    CheckBox item1;
    @BindView(R.id.item2)
    CheckBox item2;
    private DatePickerDialog dateDialog;
    private DatePickerDialog dateDialog1;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rll_time)
    RoundLinearLayout rllTime;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.maijia)
    TextView maijia;
    @BindView(R.id.maijia_layout)
    RoundLinearLayout maijiaLayout;
    @BindView(R.id.quanbu)
    TextView quanbu;
    @BindView(R.id.quanbu_layout)
    RoundLinearLayout quanbuLayout;
    @BindView(R.id.timer)
    TextView timer;
    /**
     * Holds the same rows as the adapter across all loaded pages; clearSearchText puts these
     * cached rows back into the adapter without a request.
     */
    List<OrderEntity.ChildEntity> allList = new ArrayList<>();
    @BindView(R.id.item1Text)
    TextView item1Text;
    @BindView(R.id.item2Text)
    TextView item2Text;
    @BindView(R.id.iv_clear1)
    ImageView ivClear1;
    @BindView(R.id.status)
    TextView status;
    /**
     * 获取实例
     *
     * @return OrderManageFragment
     */
    public static OrderManageFragment newInstance() {
        Bundle args = new Bundle();
        OrderManageFragment fragment = new OrderManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void initView(View parent) {
        initRecyclerView();
        initSmartRefresh();
    }


    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        orderManagerAdapter = new OrderManagerAdapter(R.layout.item_order_manager);
        rvCommon.setAdapter(orderManagerAdapter);
        // Only taps on the ll_detail child view reach the child-click listener below.
        orderManagerAdapter.addChildClickViewIds(R.id.ll_detail);

        orderManagerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //详情
                addFragment(OrderDetailFragment.newInstance(String.valueOf(orderManagerAdapter.getData().get(position).getId()),
                        orderManagerAdapter.getData().get(position).getBuyerNickName()));
            }
        });

    }


    /**
     * 初始化smartRefresh  处理下拉刷新和上拉加载更多
     */
    private void initSmartRefresh() {
        //设置是否开启下拉刷新功能
        smartRefresh.setEnableRefresh(true);
        //设置智能刷新监听器
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads from page 1 and replaces the list.
                getOrderList(true);
            }
        });
        //设置是否启动加载功能  上拉加载功能
        smartRefresh.setEnableLoadMore(true);
        //设置智能加载监听器
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils2.logString("加载更多数据");
                // Pull-up requests the page held in pageIndex and appends it.
                getOrderList(false);
            }
        });
    }



    @Override
    protected void initData() {
        commonModel = new CommonModel<>();
        // Observed with this fragment as lifecycle owner; any event on this channel reloads the
        // first page.
        LiveEventBus.get("ORDER_DETAIL").observe(this, o -> {
            smartRefresh.autoRefresh();
        });
        //根据前面的item 状态组合显示不同的数据
        item0.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            reset(item1);
            reset(item2);
            if (isChecked) {
                onDuty="1";
                isSend = "2";
                haveRemark = "0";
                item0.setChecked(true);
                smartRefresh.autoRefresh();
            } else {
                // Only item0 sets onDuty to "1", so this refresh runs only when the on-duty filter
                // was actually active.
                if(onDuty.equals("1")) {
                    onDuty="0";
                    smartRefresh.autoRefresh();
                }
            }

        }));
        item1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            reset(item0);
            reset(item2);
            if (isChecked) {
                onDuty="0";
                isSend="2";
                haveRemark="1";
                item1.setChecked(true);
                smartRefresh.autoRefresh();
            } else {
                // Only item1 sets haveRemark to "1", so unchecking refreshes only if the remark
                // filter was on.
                if(haveRemark.equals("1")){
                    haveRemark="0";
                    smartRefresh.autoRefresh();
                }
            }
        });
        item2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            reset(item0);
            reset(item1);
            if (isChecked) {
                isSend="0";
                onDuty="0";
                haveRemark="0";
                item2.setChecked(true);
                smartRefresh.autoRefresh();
            } else {
                // Only item2 sets isSend to "0", so unchecking refreshes only if the not-sent
                // filter was on.
                if(isSend.equals("0")){
                    isSend="2";
                    smartRefresh.autoRefresh();
                }
            }
        });

        // The popup positions line up with the searchType codes, and the hint on the search box
        // changes to match the chosen mode.
        maijiaLayout.setOnClickListener(v -> {
            List<String> list = new ArrayList<String>();
            list.add("按买家");
            list.add("按开票员");
            list.add("按票号");
            CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity());
            commonPopupWindow.setList(list);
            commonPopupWindow.setOnSelectListener2(new CommonPopupWindow.OnSelectListener2() {
                @Override
                public void onClick(String text, int position) {
                    searchType = String.valueOf(position);
                    maijia.setText(text);
                    smartRefresh.autoRefresh();
                    if (position == 0) {
                        etSearch.setHint("搜索买家或手机号");
                    } else if (position == 1) {
                        etSearch.setHint("搜索开票员");
                    } else if (position == 2) {
                        etSearch.setHint("搜索票号");
                    }
                }
            });
            commonPopupWindow.showAsDropDown(maijiaLayout);
        });

        rllTime.setOnClickListener(view -> {
            AddCalDialog dialog = new AddCalDialog(mActivity);
            // The dialog's start and end strings are stored and sent as they are. The clear icon
            // is shown so the range can be removed again.
            dialog.setOnClickListener((startTime, endTime) -> {
                searchStartTime = startTime;
                searchEndTime = endTime;
                timer.setText(searchStartTime + "~" + searchEndTime);
                ivClear1.setVisibility(View.VISIBLE);
                smartRefresh.autoRefresh();
            });
            dialog.show();
        });
        ivClear1.setOnClickListener(v -> {
            // Both times are cleared together, so getOrderList stops sending either key.
            searchStartTime = "";
            searchEndTime = "";
            timer.setText("");
            ivClear1.setVisibility(View.GONE);
            smartRefresh.autoRefresh();

        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String changeStr = editable.toString();
                if (TextUtils.isEmpty(changeStr)) {
                    ivClear.setVisibility(View.GONE);
                    // Empty text first puts the cached rows back while the refresh runs.
                    clearSearchText();
                    search = "";
                    smartRefresh.autoRefresh();
                } else {
                    search = changeStr;
                    ivClear.setVisibility(View.VISIBLE);
                    smartRefresh.autoRefresh();
                }

            }
        });
        ivClear.setOnClickListener(v -> {
            etSearch.setText("");
        });
        quanbuLayout.setOnClickListener(v -> {
            List<String> list = new ArrayList<String>();
            list.add("全部");
            list.add("已结清");
            list.add("赊账");
            list.add("作废");
            list.add("退货");

            // list2 runs parallel to the label list, so the label at index i maps to the code at
            // index i. For example, index 2 gives "2", and index 4 ("退货") gives "5".
            List<String> list2 = new ArrayList<String>();
            list2.add("");
            list2.add("1");
            list2.add("2");
            list2.add("4");
            list2.add("5");
            CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity());
            commonPopupWindow.setList(list);
            commonPopupWindow.setOnSelectListener2(new CommonPopupWindow.OnSelectListener2() {
                @Override
                public void onClick(String text, int position) {
                    if(position!=0){
                        orderState = list2.get(position);
                    }else{
                        orderState = "";
                    }
                    quanbu.setText(text);
                    smartRefresh.autoRefresh();
                }
            });
            commonPopupWindow.showAsDropDown(quanbuLayout);
        });
        // Initial load once all listeners are in place.
        smartRefresh.autoRefresh();
    }


    private void finishSmart(){
        // The binding's unbind sets smartRefresh to null, so the guard keeps a late callback from
        // touching it. Both finish calls are made because the caller does not track whether a
        // refresh or a load-more started the request.
        if(smartRefresh!=null){
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }


    /**
     * Builds the request from every filter field and sends it. isRefresh picks between replacing
     * the list and appending to it.
     */
    private void getOrderList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex);
        // Page size 15 is also the full-page threshold checked after the response; keep the two in
        // step.
        map.put("pageSize", 15);
        map.put("haveRemark",haveRemark);
        map.put("isSend",isSend);
        map.put("onDuty",onDuty);
        map.put("orderState", orderState);
        map.put("searchType", searchType);
        map.put("search", search);
        // Only the start time is tested, because every setter and clearer changes both times
        // together.
        if (!searchStartTime.equals("")) {
            map.put("searchStartTime", searchStartTime);
            map.put("searchEndTime", searchEndTime);
        }
        // Captures the term this request was sent with, so the response can be checked against the
        // current term.
        final String sentSearch = search;
        commonModel.getOrderList(getContext(), map, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // If the search text changed while a refresh was in flight, the result is dropped
                // and a new page-1 request is sent with the current term. The spinner keeps going
                // until a current response arrives.
                if (isRefresh && !sentSearch.equals(search)) {
                    getOrderList(true);
                    return;
                }
                finishSmart();
                // The listener hands back an Object, so the response is cast to the order payload
                // type.
                BaseResponse<OrderEntity> response = (BaseResponse<OrderEntity>) o;
                if (response.getStatus() == 200) {
                    // The status badge is made visible when the unsent count is positive, and its
                    // text is updated on every successful response.
                    if(response.getData().getUnSendCount()>0){
                        status.setVisibility(View.VISIBLE);
                    }
                    status.setText(String.valueOf(response.getData().getUnSendCount()));
                    List<OrderEntity.ChildEntity> list = response.getData().getList();
                    // A refresh replaces both the adapter data and allList, while load-more
                    // appends the same page to both, so the two lists stay identical.
                    if (isRefresh) {
                        orderManagerAdapter.setList(list);
                        allList.clear();
                        allList.addAll(list);
                    } else {
                        orderManagerAdapter.addData(list);
                        allList.addAll(list);
                    }
                    LogUtils2.logString(orderManagerAdapter.getData().size() + "长度。。。");
                    if (list.size() == 0) {
                        orderManagerAdapter.setEmptyView(R.layout.base_layout_empty);
                    }
                    //全部数据加载完成，禁止加载更多
                    if (smartRefresh != null) {
                        // A page shorter than 15 is taken as the last one. For example, 15 rows
                        // keep load-more enabled and move pageIndex to 2, while 7 rows disable it
                        // until the next refresh brings a full page.
                        smartRefresh.setEnableLoadMore(list.size() >= 15);
                    }

                    //分页
                    if (list.size() != 0) {
                        pageIndex++;
                    }
                } else {
                    // A status other than 200 leaves the list and pageIndex untouched.
                    ToastUtils.showShort("数据异常，请联系管理员");
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors are logged and the spinner is stopped.
                LogUtils2.logObject(e);
                // pageIndex is not advanced, so the next load-more asks for the same page again.
                finishSmart();
            }
        });
    }

    private void clearSearchText() {
        // Restores the rows from every loaded page without a network call.
        orderManagerAdapter.setList(allList);
    }


    private void filterData(final String query) {
        List<OrderEntity.ChildEntity> dataList = new ArrayList<>();
        if (!allList.isEmpty()) {
            for (OrderEntity.ChildEntity model : allList) {
                final String text = model.getBuyerNickName();
                if (text.contains(query) || model.getBuyerMobile().contains(query)) {
                    dataList.add(model);
                }
            }
        }
        orderManagerAdapter.setList(dataList);
    }


    @Override
    protected void onRetryBtnClick() {

    }

    private static Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        dateDialog = new DatePickerDialog(mActivity,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        final String start = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        dateDialog1 = new DatePickerDialog(mActivity,
                                new DatePickerDialog.OnDateSetListener() {
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        final String end = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                        if (TimeUtil.parseTime1(start) >= TimeUtil.parseTime1(end)) {
                                            ToastUtils.showShort("结束时间需大于开始时间");
                                            return;
                                        }
                                        searchStartTime = start;
                                        searchEndTime = end;
                                        timer.setText(start + "~" + end);
                                        smartRefresh.autoRefresh();
                                    }
                                },
                                year, monthOfYear, dayOfMonth);
                        dateDialog.cancel();
                        dateDialog1.show();
                    }
                },
                year, monthOfYear, dayOfMonth);
        dateDialog.show();
    }

    private void reset(CheckBox item) {
        // Only a checked box is unchecked, and that change fires the box's own listener, which
        // restores its flag.
        if (item.isChecked()) {
            item.setChecked(false);
        }
    }
}
