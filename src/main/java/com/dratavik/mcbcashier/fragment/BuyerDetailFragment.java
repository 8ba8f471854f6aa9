/*
 * Shows one buyer's credit orders and lets the user sort, search and filter them, select some,
 * print a credit statement or take a repayment for them. initData creates commonModel and calls
 * getDetail, which rebuilds the shared request map from the current search text, time range, owner
 * and sort. Its response replaces detailBuyer and orders and hands both to the adapter. Every
 * selection, print and cash-register handler reads the per-order "check" flags in orders.
 * Repayment takes two requests: payCodeOrder01 fetches the amount and opens TakeOrderDialog, then
 * payCodeOrder02 submits the dialog's inputs and posts events that make this fragment and the
 * buyer list reload.
 */
package com.dratavik.mcbcashier.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.gprinter.command.EscCommand;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.BuyerDetailAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BasketParam;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.CreateOrderBean;
import com.dratavik.mcbcashier.bean.OwnerBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.TriangleDrawable;
import com.dratavik.mcbcashier.view.dialog.AddBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.AddCalDialog;
import com.dratavik.mcbcashier.view.dialog.BMDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BuyerDetailFragment extends MyBaseLazyFragment {
    @BindView(R.id.iv_sort_money_0)
    View ivSortMoney0;
    @BindView(R.id.iv_sort_money_1)
    View ivSortMoney1;

    @BindView(R.id.iv_sort_day_0)
    View ivSortDay0;

    @BindView(R.id.iv_sort_day_1)
    View ivSortDay1;
    @BindView(R.id.iv_sort_amount_0)
    View ivSortAmount0;

    @BindView(R.id.iv_sort_amount_1)
    View ivSortAmount1;
    /**
     * Date fields overwritten with the current date each time showDatePicker1 runs; they seed the
     * platform date dialog built there.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    /**
     * Hex colours passed to Color.parseColor: the first marks the active sort arrow, the second
     * every other arrow.
     */
    private String clickColor = "#01A731";
    private String defaultColor = "#999999";
    /**
     * Which of the six sort arrows is active, from 0 to 5, or -1 when none is. initSortBG reads it
     * to colour the arrows.
     */
    private int clickIndex = -1;
    @BindView(R.id.ll_sort_money)
    LinearLayout llSortMoney;
    @BindView(R.id.tv_sort_money)
    TextView tvSortMoney;
    @BindView(R.id.ll_sort_day)
    LinearLayout llSortDay;
    @BindView(R.id.tv_sort_day)
    TextView tvSortDay;
    @BindView(R.id.ll_sort_amount)
    LinearLayout llSortAmount;
    @BindView(R.id.tv_sort_amount)
    TextView tvSortAmount;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rll_owner)
    RoundLinearLayout rllOwner;
    @BindView(R.id.rll_time)
    RoundLinearLayout rllTime;
    @BindView(R.id.rll_print)
    RoundLinearLayout rllPrint;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.rtv_cash_register)
    RoundTextView rtvCashRegister;
    @BindView(R.id.et_search)
    EditText etSearch;
    private BuyerDetailAdapter buyerDetailAdapter;
    @BindView(R.id.tv_credit_time)
    TextView tvCreditTime;
    @BindView(R.id.tv_credit_info)
    TextView tvCreditInfo;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * getDetail resets this to 1 on every call, so only the first page is ever requested.
     */
    private int pageIndex = 1;
    /**
     * Request parameters shared by every getDetail call; each call clears it first so no key from
     * an earlier filter or sort is left over.
     */
    HashMap hashMap = new HashMap<>();
    /**
     * Stays empty until the first getDetail response arrives. Every select, print and cash-register
     * handler iterates this list, and each entry carries a boolean "check" flag added on load.
     */
    List<Map<String, Object>> orders = new ArrayList<>();

    /**
     * The buyer id goes into the arguments bundle, and getDetail and the print request read it
     * back as "userId".
     */
    public static BuyerDetailFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        BuyerDetailFragment fragment = new BuyerDetailFragment();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Redraws all six arrows so that only the one matching clickIndex gets the highlight colour,
     * and a cleared index of -1 leaves all of them grey.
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
        // Each wider bt layout forwards its tap to its arrow with callOnClick, so the arrow's own
        // handler runs and no sort logic is duplicated.
        bt0.setOnClickListener((v) -> ivSortMoney0.callOnClick());
        bt1.setOnClickListener((v) -> ivSortMoney1.callOnClick());
        bt2.setOnClickListener((v) -> ivSortDay0.callOnClick());
        bt3.setOnClickListener((v) -> ivSortDay1.callOnClick());
        bt4.setOnClickListener((v) -> ivSortAmount0.callOnClick());
        bt5.setOnClickListener((v) -> ivSortAmount1.callOnClick());
        // Tapping the active arrow again resets clickIndex to -1, but the request below is still
        // sent with the same order and key. The money arrows send orderKey "1", with arrow 0
        // ascending and arrow 1 descending.
        ivSortMoney0.setOnClickListener((v) -> {
            clickIndex = clickIndex == 0 ? -1 : 0;
            initSortBG();
            getDetail(1, "1");
        });
        ivSortMoney1.setOnClickListener((v) -> {
            clickIndex = 1 == clickIndex ? -1 : 1;
            initSortBG();
            getDetail(0, "1");
        });
        // The day arrows follow the same pattern with orderKey "0".
        ivSortDay0.setOnClickListener((v) -> {
            clickIndex = 2 == clickIndex ? -1 : 2;
            initSortBG();
            getDetail(1, "0");
        });
        ivSortDay1.setOnClickListener((v) -> {
            clickIndex = 3 == clickIndex ? -1 : 3;
            initSortBG();
            getDetail(0, "0");
        });
        // The amount arrows only change the highlight; they send no request.
        ivSortAmount0.setOnClickListener((v) -> {
            clickIndex = 4 == clickIndex ? -1 : 4;
            initSortBG();
        });
        ivSortAmount1.setOnClickListener((v) -> {
            clickIndex = 5 == clickIndex ? -1 : 5;
            initSortBG();
        });
    }

    @BindView(R.id.gbm)
    RoundTextView gbm;

    /**
     * Saves a new remark for the current buyer through addNewUser, sending the account and userId
     * from detailBuyer, so a getDetail response must have arrived first.
     */
    private void updata(String remark, BMDialog dialog) {
        HashMap map = new HashMap();
        map.put("remark", remark);
        map.put("account", detailBuyer.get("account"));
        map.put("userId", ValueUtils.map2DoubleInt(detailBuyer.get("userId")));
        commonModel.addNewUser(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort("操作成功!");
                // Reloads the detail so the new remark shows, and tells other screens listening on
                // these event keys to refresh.
                getDetail(0, null);
                LiveEventBus.get("REF_BUYER_LIST").post(null);
                LiveEventBus.get("ORDER_DETAIL").post(null);
                dialog.dismiss();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    @Override
    protected void initView(View view) {
        // An empty listener makes the root layout clickable, so taps on its blank areas are
        // consumed by it instead of being passed on.
        parentLayout.setOnClickListener((v) -> {
        });
        initSort();
        // Pull-to-refresh and load-more are turned off because getDetail asks for up to 9999
        // orders in a single page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


        rvCommon.setAdapter(buyerDetailAdapter = new BuyerDetailAdapter(R.layout.item_buyer_detail));
        buyerDetailAdapter.addChildClickViewIds(R.id.tv_detail, R.id.bu_item, R.id.cb_select);
        // Checkbox taps toggle selection, and taps on the other two registered child views open
        // the order's detail.
        buyerDetailAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.cb_select) {
                // position is used as an index into orders. That lines up while the adapter shows
                // the orders list itself, which getDetail and clearSearchText both pass to it.
                boolean check = (boolean) orders.get(position).get("check");
                orders.get(position).put("check", !check);
                buyerDetailAdapter.notifyDataSetChanged();
                // Recounts the whole list rather than adjusting by one. For example, two checked
                // orders owing 10.5 and 4.5 give size 2, with 15.0 shown through showM2.
                int size = 0;
                double totalPrice = 0;
                for (int i = 0; i < orders.size(); i++) {
                    if ((boolean) orders.get(i).get("check")) {
                        size++;
                        totalPrice += ValueUtils.map2Double(orders.get(i).get("nowArrearsPrice"));
                    }
                }
                tvCodeCount.setText("元（共选" + size + "个码单）");
                tvTotalPrice1.setText(ValueUtils.showM2(totalPrice));

                // Keeps the select-all box in step: none selected clears it and all selected sets
                // it. setChecked only fires the select-all listener when the state changes, and
                // every order already holds the value it would write, so the totals stay the same.
                if (size == 0) {
                    cbSelect.setChecked(false);
                } else {
                    if (size == orders.size()) {
                        cbSelect.setChecked(true);
                    }
                }
            } else {
                // The order id is converted with map2DoubleInt before being turned into a string,
                // and buyerNickName is passed along as the second argument.
                addFragment(OrderDetailFragment.newInstance(String.valueOf(ValueUtils.map2DoubleInt(buyerDetailAdapter.getData().get(position).get("id"))),
                        String.valueOf(buyerDetailAdapter.getData().get(position).get("buyerNickName"))));
            }
        });


        // Select-all writes the same flag to every order, then repeats the count and arrears sum
        // used by the per-item handler.
        cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (int i = 0; i < orders.size(); i++) {
                orders.get(i).put("check", isChecked);
            }
            buyerDetailAdapter.notifyDataSetChanged();

            double totalPrice = 0;
            int size = 0;
            for (int i = 0; i < orders.size(); i++) {
                if ((boolean) orders.get(i).get("check")) {
                    size++;
                    totalPrice += ValueUtils.map2Double(orders.get(i).get("nowArrearsPrice"));
                }
            }
            tvCodeCount.setText("元（共选" + size + "个码单）");
            tvTotalPrice1.setText(ValueUtils.showM2(totalPrice));
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                // Each text change sends a fresh request, and getDetail reads the search term
                // straight from etSearch. The sort is reset to descending with no key.
                getDetail(0, null);

            }
        });
        // Clearing the time filter empties both bounds, so getDetail sees an empty start and
        // leaves searchTimeScope out.
        ivClear1.setOnClickListener((v) -> {
            timer.setText("");
            searchStartTime = "";
            searchEndTime = "";
            ivClear1.setVisibility(View.GONE);
            getDetail(0, null);
        });
        // The remark dialog passes the entered text to updata along with itself, so updata can
        // dismiss it once the save succeeds.
        gbm.setOnClickListener((v) -> {
            BMDialog bmDialog = new BMDialog(mActivity);
            bmDialog.setOnClickListener((r) -> {
                updata(r, bmDialog);
            });
            bmDialog.show();
        });
    }

    /**
     * Filters on the client, keeping orders whose ticketNumber contains the text. The adapter gets
     * a new list and orders itself is left unchanged.
     */
    private void filterData(String searchText) {
        List<Map<String, Object>> ls = new ArrayList<>();

        for (Map<String, Object> person : orders) {
            String name = (String) person.get("ticketNumber");
            if (name.contains(searchText)) {
                ls.add(person);
            }
        }
        buyerDetailAdapter.setList(ls);
        buyerDetailAdapter.setDetailBuyer(detailBuyer);
    }

    /**
     * Puts the full loaded list back in the adapter.
     */
    private void clearSearchText() {
        buyerDetailAdapter.setList(orders);
        buyerDetailAdapter.setDetailBuyer(detailBuyer);
    }

    /**
     * The "data" object from the last getDetail response. It is null until that response arrives,
     * and updata and both repayment steps read from it.
     */
    private Map<String, Object> detailBuyer;

    /**
     * orderBy 0 means "des" and any other value means "asc". A null orderKey leaves the key out of
     * the request.
     */
    private void getDetail(int orderBy, String orderKey) {
        pageIndex = 1;
        hashMap.clear();
        hashMap.put("userId", getArguments().getString("userId"));
        hashMap.put("pageNum", pageIndex);
        hashMap.put("pageSize", 9999);
        hashMap.put("orderState", "1");
        hashMap.put("search", etSearch.getText().toString());
        // Only the start is checked. When both bounds are set they are sent as one value,
        // "start,end".
        if (searchStartTime.length() != 0) {
            hashMap.put("searchTimeScope", searchStartTime + "," + searchEndTime);
        }
        // An empty cargoOwnerId is still sent and stands for all owners; getOwns sets it.
        hashMap.put("cargoOwnerId", cargoOwnerId);
        if (orderBy == 0) {
            hashMap.put("orderBy", "des");
        } else {
            hashMap.put("orderBy", "asc");
        }
        if (orderKey != null) {
            hashMap.put("orderKey", orderKey);
        }
        commonModel.getBuyerDetails(mActivity, hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object o) {
                String info = null;
                BaseResponse<Map<String, Object>> baseResponse = (BaseResponse) o;
                Map<String, Object> data = baseResponse.getData();
                // detailBuyer is replaced before the text views are filled so that later handlers
                // see the same response.
                detailBuyer = data;
                // The range end is shown only when the response contains a lastArrearsTime key.
                if (detailBuyer.containsKey("lastArrearsTime")) {
                    tvCreditTime.setText("赊欠时间：" + detailBuyer.get("arrearsTime") + "至" + detailBuyer.get("lastArrearsTime"));

                } else {
                    tvCreditTime.setText("赊欠时间：" + detailBuyer.get("arrearsTime"));
                }
                info = "" + data.get("mobile") + data.get("nickName") + "   总下欠金额" + data.get("arrearsMoney") + "元";
                tvCreditInfo.setText(info);
                tvCreditInfo1.setText((CharSequence) data.get("remark"));
                // The new list replaces orders and every flag starts false, so any earlier
                // selection is dropped. The select-all box and the totals text are left as they
                // were.
                orders = (List<Map<String, Object>>) data.get("orderList");
                orders.forEach(e -> e.put("check", false));
                buyerDetailAdapter.setList(orders);
                buyerDetailAdapter.setDetailBuyer(detailBuyer);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });

    }

    /**
     * Creates commonModel before the first getDetail, since every request goes through it. It also
     * shows the last saved message and reloads whenever another screen posts REF_BUYER_DETAIL.
     */
    @Override
    protected void initData() {

        commonModel = new CommonModel<>();
        getDetail(0, null);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add("");
        }
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        llOrderCenter.setOnClickListener((v) -> {
            LiveEventBus.get("MADAN_CENTER").post(null);
        });
        // The observer is bound to this fragment's lifecycle, and payCodeOrder02 posts this event
        // after a successful repayment.
        LiveEventBus.get("REF_BUYER_DETAIL").observe(this, (a) -> {
            getDetail(0, null);
        });

    }

    /**
     * Owners from the last getOwns response. Popup positions are one higher than positions in this
     * list because "全部" is inserted first.
     */
    private List<OwnerBean> list;

    /**
     * Fetches the owner list on every tap, then shows it as a drop-down under rllOwner. Choosing
     * an entry sets cargoOwnerId and reloads.
     */
    private void getOwns() {
        // This local map shadows the hashMap field, so the owner request is sent with no
        // parameters and the detail parameters are left alone.
        HashMap<String, String> hashMap = new HashMap<>();
        commonModel.getCargoOwnerList(mActivity, hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                list = ((BaseList<OwnerBean>) response.getData()).getList();
                List<String> stringList = list.stream().map(OwnerBean::getName).collect(Collectors.toList());
                OwnerBean ownerBean = new OwnerBean();
                ownerBean.setId(-1);
                ownerBean.setName("全部");
                stringList.add(0, "全部");

                CommonPopupWindow p = new CommonPopupWindow(mActivity);
                p.setList(stringList);
                p.setOnSelectListener2((a, index) -> {
                    tvOwner.setText(a);
                    // Index 0 is the added "全部" entry and clears the filter. Any other index is
                    // shifted back by one, so picking index 2 uses list.get(1).
                    if (index == 0) {
                        cargoOwnerId = "";
                    } else {
                        cargoOwnerId = String.valueOf(list.get(index - 1).getId());
                    }
                    getDetail(0, null);
                });
                p.showAsDropDown(rllOwner);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_buyer_detail;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Returns the moment exactly seven days before now.
     */
    private static Date getTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        Date d = c.getTime();
        return d;
    }

    /**
     * Opens the custom picker, limited to the range from seven days ago to the current hour at
     * minute 0, with that end as the default. The chosen day is only written to timer;
     * searchStartTime and searchEndTime are not changed.
     */
    private void showDatePicker() {
        // 起始时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(getTime());
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), endDate.get(Calendar.HOUR_OF_DAY), 00);
        com.dratavik.mcbcashier.view.dialog.DatePickerDialog datePicker = new com.dratavik.mcbcashier.view.dialog.DatePickerDialog(mActivity, startDate, endDate, endDate);
        // 设置时间选择监听器
        datePicker.setOnTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                timer.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                getDetail(0, null);
            }
        });
        datePicker.show();

    }

    private DatePickerDialog dateDialog;
    private DatePickerDialog dateDialog1;

    private void showDatePicker1() {
// 初始化当前时间
        Calendar calendar = Calendar.getInstance();
        // Captures today's date for the platform dialog built next.
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // 创建DatePickerDialog
        dateDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Calendar months are zero-based, so monthOfYear is increased by one before display; 0
            // becomes 1.
            String dateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                              timer.setText(dateString);
                                  ivClear1.setVisibility(View.VISIBLE);
                               getDetail(0,null);
            }
        }, year, monthOfYear, dayOfMonth);
        // AddCalDialog supplies a start and an end. Both are stored, shown as "start~end", and the
        // clear icon is shown so the range can be reset.
        AddCalDialog addCalDialog = new AddCalDialog(mActivity);
        addCalDialog.setOnClickListener((a, b) -> {
           searchStartTime=a;
           searchEndTime=b;
            timer.setText(""+searchStartTime+"~"+searchEndTime);
            ivClear1.setVisibility(View.VISIBLE);
            getDetail(0,null);
        });
        addCalDialog.show();
    }


    /**
     * Routes the bound clicks: going back, owner and time filters, printing, repayment and
     * clearing the search. A tap on tv_last_order does nothing.
     */
    @OnClick({R.id.ll_back, R.id.rll_owner, R.id.iv_clear, R.id.rll_time, R.id.rll_print, R.id.rtv_cash_register, R.id.tv_last_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last_order:
                break;
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.rll_owner:
                //所属选择
                getOwns();
                break;
            case R.id.rll_time:
                //时间选择
                showDatePicker1();
                break;
            // Printing needs 1 to 50 selected orders. A record is added on the server first, and
            // the slips are printed only after that call returns status 200.
            case R.id.rll_print: {
                //赊欠单打印
                //判断是否选中订单
                List<String> selectIds = new ArrayList<>();
                for (int i = 0; i < orders.size(); i++) {
                    if ((boolean) orders.get(i).get("check")) {
                        selectIds.add(String.valueOf(ValueUtils.map2DoubleInt(orders.get(i).get("id"))));
                    }
                }
                double totalPrice = 0;
                StringBuilder selectOrderIds = new StringBuilder();
                int selectCount = 0;
                // A second pass builds the count, the arrears total and a comma list of ids for
                // the record request.
                for (int i = 0; i < orders.size(); i++) {
                    if ((boolean) orders.get(i).get("check")) {
                        selectCount++;
                        totalPrice += ValueUtils.map2Double(orders.get(i).get("nowArrearsPrice"));
                        selectOrderIds.append(ValueUtils.map2DoubleInt(orders.get(i).get("id")));
                        selectOrderIds.append(",");

                    }
                }
                // Drops the trailing comma, so "12,15," becomes "12,15".
                if (selectOrderIds.toString().endsWith(",")) {
                    selectOrderIds = new StringBuilder(selectOrderIds.substring(0, selectOrderIds.length() - 1));
                }

                if (selectIds.size() > 50) {
                    ToastUtils.showShort("选择的订单不超过50单!");
                    return;
                }

                if (selectIds.size() == 0) {
                    ToastUtils.showShort("请选择需要打印的赊欠单!");
                    return;
                }
                // type is fixed at 1 for this record, and userId comes from the fragment
                // arguments.
                HashMap<String, Object> sendMap = new HashMap<>();
                sendMap.put("count", selectCount);
                sendMap.put("goodsPrice", totalPrice);
                sendMap.put("orderIds", selectOrderIds.toString());
                sendMap.put("type", 1);
                sendMap.put("userId", getArguments().getString("userId"));
                // Copies of the values that the anonymous listener can capture, since selectCount
                // and totalPrice are reassigned in the loop.
                int finalSelectCount = selectCount;
                double finalTotalPrice = totalPrice;
                commonModel.addRecord(mActivity, sendMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        if (((BaseResponse) o).getStatus() == 200) {
                            boolean b = PrintCommon.checkConnected(BuyerDetailFragment.this);
                            if (b) {
                                EscCommand esc = PrintCommon.init();
                                // Each checked order gets its own slip, and every slip carries the
                                // same total count and total price. The slips are queued on one
                                // EscCommand and sent together.
                                for (int i = 0; i < orders.size(); i++) {
                                    if ((boolean) orders.get(i).get("check")) {
                                        PrintCommon.printSQDZD(esc, orders.get(i), finalSelectCount, finalTotalPrice);
                                    }
                                }
                                PrintCommon.sendPrint(esc);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
                break;
            }
            // Repayment needs at least one selected order. The ids are joined with commas and
            // passed to the first repayment step.
            case R.id.rtv_cash_register: {
                //还款收银
                List<String> selectOrderIds = new ArrayList<>();
                for (int i = 0; i < orders.size(); i++) {
                    if ((boolean) orders.get(i).get("check")) {
                        selectOrderIds.add(String.valueOf(ValueUtils.map2DoubleInt(orders.get(i).get("id"))));
                    }
                }
                if (selectOrderIds.size() == 0) {
                    ToastUtils.showShort("请选择需要还款的订单!");
                    return;
                }
                String collectss = selectOrderIds.stream().collect(Collectors.joining(","));
                payCodeOrder01(collectss);
                break;
            }
            // Setting the text to empty also fires the search watcher, which sends a new
            // getDetail, while clearSearchText shows the full list at once.
            case R.id.iv_clear:
                etSearch.setText("");
                clearSearchText();
                break;
        }
    }

    /**
     * Kept as a field because payCodeOrder02 reads the cashier's entries from it and dismisses it
     * on success.
     */
    TakeOrderDialog takeOrderDialog;

    /**
     * First repayment step: asks the server for the total arrears of the given orders. That total
     * becomes the bean's zeroPrice, calcPrice is set to 0, and the buyer is filled from
     * detailBuyer.
     */
    private void payCodeOrder01(String orderIds) {
        //先创建订单返回金额
        HashMap<String, String> map = new HashMap<>();
        map.put("orderIds", orderIds);
        commonModel.repayment01(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object o) {
                BaseResponse<Map<String, Object>> baseResponse = (BaseResponse<Map<String, Object>>) o;
                Map<String, Object> mapData = baseResponse.getData();
                double arrearsMoney = 0;
                arrearsMoney = ValueUtils.map2Double(mapData.get("totalArrearsPrice"));
                takeOrderDialog = new TakeOrderDialog(mActivity, bindToLifecycle());
                takeOrderDialog.showRemarkBtn();
                CreateOrderBean bean = new CreateOrderBean();
                bean.setZeroPrice(arrearsMoney);
                bean.setIds(orderIds);
                takeOrderDialog.setDialogTitle("收银");
                bean.setCalcPrice(0);
                takeOrderDialog.setCreateOrderBean(bean);
                BuyerBean b = new BuyerBean();
                b.setName((String) detailBuyer.get("nickName"));
                b.setUserId(ValueUtils.map2DoubleInt(detailBuyer.get("userId")));
                double finalArrearsMoney = arrearsMoney;
                // Action 1 opens the add-buyer dialog, and action 3 submits the payment with the
                // amount fetched above. Any other action code is ignored.
                takeOrderDialog.setOnClickListener((a) -> {
                    switch (a) {
                        case 1:
                            showAddBuyerDialog();
                            break;
                        case 3:
                            payCodeOrder02(orderIds, String.valueOf(finalArrearsMoney));
                    }
                });
                takeOrderDialog.setBuyerBean(b);
                takeOrderDialog.show();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });

    }

    /**
     * Second repayment step: sends the dialog's actual price, discount, time, pay method and
     * remark, together with the arrears total passed in as a.
     */
    private void payCodeOrder02(String orderIds, String a) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderIds", orderIds);
        String actualPrice = takeOrderDialog.getActualPrice();
        String createTime = takeOrderDialog.getCreateTime();
        String discountPrice = takeOrderDialog.getDiscountPrice();
        String payWay = takeOrderDialog.getPayWay();
        map.put("actualPrice", actualPrice);
        map.put("discountPrice", discountPrice);
        // The dialog's create time is sent under the key "createTime2".
        map.put("createTime2", createTime);
        map.put("payWay", payWay);
        map.put("totalArrearsPrice", a);
        map.put("userId", ValueUtils.map2DoubleInt(detailBuyer.get("userId")));
        map.put("remark", takeOrderDialog.getmRemark());
        BasketParam basket = takeOrderDialog.getBasketParam();
        // With no basket data, all six basket fields are sent as 0, so the request always has the
        // same keys.
        if (basket != null) {
            map.put("bigBasketCount", basket.getBigBasketCount());
            map.put("bigBasketPrice", basket.getBigBasketPrice());
            map.put("mediumBasketCount", basket.getMediumBasketCount());
            map.put("mediumBasketPrice", basket.getMediumBasketPrice());
            map.put("smallBasketCount", basket.getSmallBasketCount());
            map.put("smallBasketPrice", basket.getSmallBasketPrice());
        } else {
            map.put("bigBasketCount", 0);
            map.put("bigBasketPrice", 0);
            map.put("mediumBasketCount", 0);
            map.put("mediumBasketPrice", 0);
            map.put("smallBasketCount", 0);
            map.put("smallBasketPrice", 0);
        }
        commonModel.repayment02(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object o) {
                BaseResponse<Map<String, Object>> baseResponse = (BaseResponse<Map<String, Object>>) o;
                if (baseResponse.getStatus() == 200) {
                    ToastUtils.showShort("操作成功");
                    takeOrderDialog.dismiss();
                    // Reads the isConnected flag directly instead of calling checkConnected, and
                    // prints the receipt from the response data only when the flag is already set.
                    boolean b = PrintCommon.isConnected;
                    if (b) {
                        EscCommand esc = PrintCommon.init();
                        PrintCommon.printHKPZ(esc, baseResponse.getData(), 0, 0);
                        PrintCommon.sendPrint(esc);
                    }
                    // REF_BUYER_DETAIL reaches the observer set up in initData, so this fragment
                    // reloads and the repaid orders and selection are refreshed.
                    LiveEventBus.get("REF_BUYER_DETAIL").post(null);
                    LiveEventBus.get("REF_BUYER_LIST").post(null);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Collects a name, phone number and car number, then passes them to addNewUser.
     */
    private void showAddBuyerDialog() {
        AddBuyerDialog addBuyerDialog = new AddBuyerDialog(getContext());
        addBuyerDialog.setOnClickListener(new AddBuyerDialog.OnClickListener() {
            @Override
            public void onClick(String name, String phoneNum, String carNum) {
                addNewUser(name, phoneNum, carNum);
            }
        });
        addBuyerDialog.show();
    }

    private void addNewUser(String name, String phoneNum, String carNum) {
        HashMap<String, String> map = new HashMap<>();
        // The name is sent as "remark" and the phone number as "account". On success REF_ADD_USER
        // is posted for any listeners.
        map.put("remark", name);
        map.put("account", phoneNum);
        map.put("carNum", carNum);
        commonModel.addNewUser(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort("操作成功!");
                LiveEventBus.get("REF_ADD_USER").post(null);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    @BindView(R.id.bt1)
    LinearLayout bt1;
    @BindView(R.id.bt0)
    LinearLayout bt0;
    @BindView(R.id.bt2)
    LinearLayout bt2;
    @BindView(R.id.bt3)
    LinearLayout bt3;
    @BindView(R.id.bt4)
    LinearLayout bt4;
    @BindView(R.id.bt5)
    LinearLayout bt5;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.tv_code_count)
    TextView tvCodeCount;
    @BindView(R.id.tv_total_price1)
    TextView tvTotalPrice1;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.iv_clear1)
    ImageView ivClear1;
    @BindView(R.id.tv_credit_info1)
    TextView tvCreditInfo1;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.timer)
    TextView timer;
    /**
     * 所属id
     */
    private String cargoOwnerId = "";
    /**
     * Empty means no time filter. getDetail tests only this start value before sending the range.
     */
    private String searchStartTime = "";
    private String searchEndTime = "";
}
