/*
 * Shows one buyer's repayment records as an expandable, selectable list and prints the selected
 * ones as receipts. The buyer's userId travels in the fragment arguments from newInstance to
 * getRecordList, which pages records from commonModel into mAdapter. initData must create
 * commonModel before its autoRefresh fires the refresh listener that makes the first request. Each
 * record map carries a "check" flag set on load and an optional "isExpan" flag set on tap; the
 * select-all box, the total text and the print button all read these flags back from mAdapter's
 * data. Six sort arrows share clickIndex for highlighting, and each reloads page one with its own
 * order.
 */
package com.dratavik.mcbcashier.fragment.buyer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.gprinter.command.EscCommand;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.OrderDetailFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.TriangleDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 还款记录
 */

public class BuyerRecordFrament extends MyBaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.print)
    RoundLinearLayout print;
    @BindView(R.id.tv_sort_money)
    TextView tvSortMoney;
    @BindView(R.id.iv_sort_money_0)
    View ivSortMoney0;
    @BindView(R.id.bt0)
    LinearLayout bt0;
    @BindView(R.id.iv_sort_money_1)
    View ivSortMoney1;
    @BindView(R.id.bt1)
    LinearLayout bt1;
    @BindView(R.id.ll_sort_money)
    LinearLayout llSortMoney;
    @BindView(R.id.tv_sort_day)
    TextView tvSortDay;
    @BindView(R.id.iv_sort_day_0)
    View ivSortDay0;
    @BindView(R.id.bt2)
    LinearLayout bt2;
    @BindView(R.id.iv_sort_day_1)
    View ivSortDay1;
    @BindView(R.id.bt3)
    LinearLayout bt3;
    @BindView(R.id.ll_sort_day)
    LinearLayout llSortDay;
    @BindView(R.id.tv_sort_amount)
    TextView tvSortAmount;
    @BindView(R.id.iv_sort_amount_0)
    View ivSortAmount0;
    @BindView(R.id.bt4)
    LinearLayout bt4;
    @BindView(R.id.iv_sort_amount_1)
    View ivSortAmount1;
    @BindView(R.id.bt5)
    LinearLayout bt5;
    @BindView(R.id.ll_sort_amount)
    LinearLayout llSortAmount;


    /**
     * Index of the highlighted sort arrow: 0 and 1 for the money pair, 2 and 3 for the day pair, 4
     * and 5 for the amount pair, and -1 when none is highlighted.
     */
    private int clickIndex = -1;
    //点击颜色
    private String clickColor = "#01A731";
    //默认颜色
    private String defaultColor = "#999999";

    /**
     * Repaints all six arrows on each call, so the one matching clickIndex gets clickColor and
     * every other one falls back to defaultColor; with clickIndex -1 all six use defaultColor.
     */
    private void initSortBG() {
        ivSortMoney0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 0 ? clickColor : defaultColor)));
        ivSortMoney1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 1 ? clickColor : defaultColor)));
        ivSortDay0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 2 ? clickColor : defaultColor)));
        ivSortDay1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 3 ? clickColor : defaultColor)));
        ivSortAmount0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 4 ? clickColor : defaultColor)));
        ivSortAmount1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 5 ? clickColor : defaultColor)));
    }

    private void initSort() {
        initSortBG();
        //额外设置点击区域
        bt0.setOnClickListener(v -> {
            ivSortMoney0.callOnClick();
        });
        bt1.setOnClickListener(v -> {
            ivSortMoney1.callOnClick();
        });
        bt2.setOnClickListener(v -> {
            ivSortDay0.callOnClick();
        });
        bt3.setOnClickListener(v -> {
            ivSortDay1.callOnClick();
        });
        bt4.setOnClickListener(v -> {
            ivSortAmount0.callOnClick();
        });
        bt5.setOnClickListener(v -> {
            ivSortAmount1.callOnClick();
        });
        ivSortMoney0.setOnClickListener(v -> {
            // Tapping the highlighted arrow again clears the highlight to -1, but the reload below
            // still runs with the same order, so the list stays sorted while no arrow is lit; e.g.
            // with clickIndex 0, a second tap gives -1 and still asks for orderBy asc with
            // orderKey "0".
            clickIndex = 0 == clickIndex ? -1 : 0;
            initSortBG();
            // getRecordList turns orderBy 1 into "asc" and 0 into "des", so the arrows ending in 0
            // ask for ascending and those ending in 1 for descending; orderKey "0", "1" and "2"
            // are sent for the money, day and amount arrows respectively.
            getRecordList(true, 1, "0");
        });

        ivSortMoney1.setOnClickListener(v -> {
            clickIndex = 1 == clickIndex ? -1 : 1;
            initSortBG();
            getRecordList(true, 0, "0");
        });
        ivSortDay0.setOnClickListener(v -> {
            clickIndex = 2 == clickIndex ? -1 : 2;
            initSortBG();
            getRecordList(true, 1, "1");
        });
        ivSortDay1.setOnClickListener(v -> {
            clickIndex = 3 == clickIndex ? -1 : 3;
            initSortBG();
            getRecordList(true, 0, "1");
        });
        ivSortAmount0.setOnClickListener(v -> {
            clickIndex = 4 == clickIndex ? -1 : 4;
            initSortBG();
            getRecordList(true, 1, "2");
        });
        ivSortAmount1.setOnClickListener(v -> {
            clickIndex = 5 == clickIndex ? -1 : 5;
            initSortBG();
            getRecordList(true, 0, "2");
        });
    }

    /**
     * getRecordList reads userId back from these arguments, so the fragment has to be made here;
     * with no arguments getArguments() returns null and the request throws.
     */
    public static BuyerRecordFrament newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        BuyerRecordFrament fragment = new BuyerRecordFrament();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the sort arrows, the record list with its nested order lists, the select-all box and
     * the print button; all of them use mAdapter's data as the one place that holds the check and
     * expand state.
     */
    private void initRecyclerView() {
        initSort();
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // mAdapter is assigned inside the call, so the listeners set below and getRecordList all
        // use this same adapter.
        rvCommon.setAdapter(mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.buy_record_item) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, Object> datum) {
                // The unboxing cast needs every record to hold a "check" value, which onSuccess
                // puts on each record before it reaches the adapter; a missing key would throw
                // here.
                boolean check = (boolean) datum.get("check");
                CheckBox item0 = holder.itemView.findViewById(R.id.item0);
                if (check) {
                    item0.setChecked(true);
                } else {
                    item0.setChecked(false);
                }
                holder.setText(R.id.item1, (CharSequence) datum.get("buyerNickName"));
                holder.setText(R.id.item2, "还款时间：" + datum.get("createTime"));
                holder.setText(R.id.item3, ValueUtils.map2Double(datum.get("repaymentPrice")) + "");
                holder.setText(R.id.item4, "支付方式：" + datum.get("payWay"));
                holder.setText(R.id.item5, ValueUtils.map2DoubleInt(datum.get("orderCount")) + "");
                holder.setText(R.id.item7, "收银员：" + datum.get("cashierUserName"));
                holder.setText(R.id.item6, ValueUtils.map2Double(datum.get("discountPrice")) + "");
                // A record without "isExpan" has never been toggled and is drawn collapsed, the
                // same as false; setGone with false shows the nested list and with true hides it.
                if (datum.containsKey("isExpan")) {
                    if ((boolean) datum.get("isExpan")) {
                        holder.setText(R.id.controlText, "收起");
                        holder.setImageResource(R.id.controlView, R.drawable.arrow_up);
                        holder.setGone(R.id.list, false);
                    } else {
                        holder.setText(R.id.controlText, "展开");
                        holder.setImageResource(R.id.controlView, R.drawable.arrow_down);
                        holder.setGone(R.id.list, true);
                    }
                } else {
                    holder.setText(R.id.controlText, "展开");
                    holder.setImageResource(R.id.controlView, R.drawable.arrow_down);
                    holder.setGone(R.id.list, true);
                }
                RecyclerView list = holder.itemView.findViewById(R.id.list);
                // A new layout manager and child adapter are built on every bind, because row
                // views are recycled and each bind must show this record's own orderRepaymentList.
                list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                BaseQuickAdapter finalItemAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.buy_record_child_item) {
                    @Override
                    protected void convert(BaseViewHolder holder, Map<String, Object> datum) {
                        holder.setText(R.id.tv_num, (CharSequence) datum.get("ticketNumber"));
                        holder.setText(R.id.shoy, "收银员：" + datum.get("invoicingUserName"));
                        holder.setText(R.id.time, (CharSequence) datum.get("orderCreateTime"));
                        // orderState arrives as a number that map2DoubleInt turns into an int
                        // before orderStatus2Tag maps it to the label text.
                        holder.setText(R.id.square, ValueUtils.orderStatus2Tag(ValueUtils.map2DoubleInt(datum.get("orderState"))));
                        holder.setText(R.id.tv_goods, process((List<Map<String, Object>>) datum.get("goodsList")));
                        holder.setText(R.id.huankuan, ValueUtils.map2Double(datum.get("repaymentPrice")) + "");
                    }
                };
                list.setAdapter(finalItemAdapter);
                // Only taps on the showDetail view inside a child row reach the listener below.
                finalItemAdapter.addChildClickViewIds(R.id.showDetail);
                finalItemAdapter.setList((List<Map<String, Object>>) datum.get("orderRepaymentList"));
                finalItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the clicked order through finalItemAdapter itself, so the detail
                        // page opens for the order in this child list, under the record's buyer.
                        Map<String, Object> map = (Map<String, Object>) finalItemAdapter.getData().get(position);
                        String orderId = String.valueOf(ValueUtils.map2DoubleInt(map.get("orderId")));
                        String personName = (String) datum.get("buyerNickName");
                        addFragment(OrderDetailFragment.newInstance(orderId, personName));
                    }
                });
            }
        });
        // Registering both ids routes taps on the expand control and on the row checkbox to one
        // listener, which tells them apart by view id.
        mAdapter.addChildClickViewIds(R.id.control, R.id.item0);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<Map<String, Object>> data = mAdapter.getData();
            if (view.getId() == R.id.control) {
                Map<String, Object> map = (Map<String, Object>) mAdapter.getData().get(position);
                if (map.containsKey("isExpan")) {
                    // Flips the flag, or sets it to true on the first tap because an absent flag
                    // means collapsed; the notifyDataSetChanged at the end rebinds the row to show
                    // or hide its orders.
                    map.put("isExpan", !(boolean) map.get("isExpan"));
                } else {
                    map.put("isExpan", true);
                }

            } else if (view.getId() == R.id.item0) {
                // The row's "check" value in the map, not the checkbox view, holds the state: it
                // is flipped here and the rebind redraws the box from it.
                boolean check = (boolean) data.get(position).get("check");
                data.get(position).put("check", !check);
                mAdapter.notifyDataSetChanged();
                //更新全选状态
                double price = 0;
                int num = 0;
                for (int i = 0; i < data.size(); i++) {
                    if ((boolean) data.get(i).get("check")) {
                        num += 1;
                        price += ValueUtils.map2Double(data.get(i).get("repaymentPrice"));
                    }
                }
                // Only the none and all cases move the select-all box; a partial selection leaves
                // it as it was. When setChecked does change its state, its change listener fires
                // and writes that same value into every row, which in these two cases each row
                // already holds.
                if (num == 0) {
                    cbSelect.setChecked(false);
                } else if (num == data.size()) {
                    cbSelect.setChecked(true);
                }
                totalPrice.setText(String.valueOf(price));
            }
            mAdapter.notifyDataSetChanged();
        });
        // Writes the new state into every record, then sums repaymentPrice over the checked ones,
        // which is all of them when checked and none, giving 0.0, when unchecked.
        cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            List<Map<String, Object>> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).put("check", isChecked);
            }
            mAdapter.notifyDataSetChanged();
            double price = 0;
            for (int i = 0; i < data.size(); i++) {
                if ((boolean) data.get(i).get("check")) {
                    price += ValueUtils.map2Double(data.get(i).get("repaymentPrice"));
                }
            }
            totalPrice.setText(String.valueOf(price));
        });
        // The count and total cover all checked records, and the same pair is passed to every
        // printHKPZ call; each checked record is written into one EscCommand, which is sent once
        // at the end. With nothing checked a toast is shown and nothing prints, and when
        // checkConnected returns false nothing is sent.
        print.setOnClickListener(v -> {
            List<Map<String, Object>> data = mAdapter.getData();
            double price = 0;
            int number = 0;
            for (int i = 0; i < data.size(); i++) {
                if ((boolean) data.get(i).get("check")) {
                    number += 1;
                    price += ValueUtils.map2Double(data.get(i).get("repaymentPrice"));
                }
            }
            if (number == 0) {
                ToastUtils.showShort("请勾选需要打印的数据");
                return;
            }
            if (PrintCommon.checkConnected(this)) {
                EscCommand escCommand = PrintCommon.init();
                for (int i = 0; i < data.size(); i++) {
                    if ((boolean) data.get(i).get("check")) {
                        PrintCommon.printHKPZ(escCommand, data.get(i), number, price);
                    }
                }
                PrintCommon.sendPrint(escCommand);
            }
        });
    }

    /**
     * Joins the goods into one string with no separator between entries, each as title, whole
     * quantity, unit, " X " and unit price; e.g. title Rice, num 2.0, unit bag and unitPrice 15
     * give "Rice2bag X 15". intValue truncates a quantity such as 2.5 to 2, and an empty list
     * gives an empty string.
     */
    private String process(List<Map<String, Object>> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> m = list.get(i);
            stringBuffer.append("" + m.get("title") + ValueUtils.map2Double(m.get("num")).intValue() + m.get("goodsSpecUnit") + " X " + m.get("unitPrice"));
        }
        return stringBuffer.toString();
    }

    private BaseQuickAdapter mAdapter;
    private String buyerNickName;
    /**
     * Next page number to request: getRecordList resets it to 1 on a refresh and raises it by one
     * after each non-empty response.
     */
    private int pageIndex = 1;

    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh requests page 1 with no orderKey, which drops
                // any active sort order.
                getRecordList(true, 0, null);
            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils2.logString("加载更多数据");
                // Passes isRefresh as false, so load-more appends the next page to the list.
                getRecordList(false, 0, null);
            }
        });
    }

    /**
     * Stops both the load-more and refresh spinners after any response; the null check covers a
     * response that arrives after unbind has cleared the view fields.
     */
    private void finishSmart() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    @Override
    protected void initView(View view) {
        llBack.setOnClickListener(v -> {
            popFragment();
        });
        initRecyclerView();
        initSmartRefresh();
    }

    /**
     * Builds the request and applies the response: with isRefresh it restarts at page 1 and
     * replaces the list, otherwise it appends the next page. Any orderBy other than 0 is sent as
     * ascending, and orderKey is left out when null.
     */
    private void getRecordList(boolean isRefresh, int orderBy, String orderKey) {
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (orderBy == 0) {
            map.put("orderBy", "des");
        } else {
            map.put("orderBy", "asc");
        }
        if (orderKey != null) {
            map.put("orderKey", orderKey);
        }
        map.put("pageNum", pageIndex);
        map.put("pageSize", 999);
        map.put("userId", getArguments().getString("userId"));
        commonModel.getBuyerRepaymentList(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                finishSmart();
                List<Map<String, Object>> data = (List<Map<String, Object>>) ((BaseResponse) response).getData();
                data.forEach(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> stringObjectMap) {
                        // Every loaded record starts unchecked, which also gives convert and the
                        // selection code the "check" key that they cast without testing for it.
                        stringObjectMap.put("check", false);
                    }
                });
                if (isRefresh) {
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                // Any empty response sets the empty-state layout, on load-more as well as on
                // refresh.
                if (data.size() == 0) {
                    mAdapter.setEmptyView(R.layout.base_layout_empty);
                }
                if (smartRefresh != null) {
                    // Load-more stays on only while a page brings at least 15 records; e.g. 20
                    // records keep it on and move pageIndex from 1 to 2, while 10 records turn it
                    // off.
                    smartRefresh.setEnableLoadMore(data.size() >= 15);
                }
                // An empty page leaves pageIndex as it is, so a later load-more asks for the same
                // page again.
                if (data.size() != 0) {
                    pageIndex += 1;
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failure leaves pageIndex and the list unchanged, so the next pull or load-more
                // repeats the same request.
                finishSmart();
                ToastUtils.showShort("加载失败");
            }
        });
    }

    @Override
    protected void initData() {
        // commonModel has to exist before autoRefresh, because that starts the refresh whose
        // listener calls getRecordList, which uses it.
        commonModel = new CommonModel();
        smartRefresh.autoRefresh();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.buy_record;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
