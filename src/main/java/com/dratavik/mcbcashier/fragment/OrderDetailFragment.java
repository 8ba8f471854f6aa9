/*
 * Shows one order's details, loaded by id, and handles the actions a cashier can take on it.
 * getDetail requests the order through commonModel and stores it in orderListBean. It then fills
 * the labels and the two lists, and sets each action button's visibility from the order state, the
 * invoicing user, the arrears flag, the send state and the work state. The click handler reads
 * that stored order to print, return, change, void, send or collect payment, mostly behind a
 * confirmation dialog, and on success posts LiveEventBus events, reloads the detail or pops the
 * fragment. Collecting payment takes two requests: payCodeOrder01 fetches the amount owed and
 * opens TakeOrderDialog, whose confirm code calls payCodeOrder02.
 */
package com.dratavik.mcbcashier.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.gprinter.command.EscCommand;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.GoodsCodeOrderAdapter;
import com.dratavik.mcbcashier.adapter.OrderRecordAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.bean.BasketParam;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.CodeOrderBean;
import com.dratavik.mcbcashier.bean.CreateOrderBean;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.fragment.main.CashHomeFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.AddBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * commonModel, mActivity, bindToLifecycle, popFragment and addFragment are used here but not
 * declared, so they come from MyBaseLazyFragment.
 */
public class OrderDetailFragment extends MyBaseLazyFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_print)
    LinearLayout llPrint;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * rtvCodeRecord is a RecyclerView despite its prefix; it lists the order's record list through
     * OrderRecordAdapter.
     */
    @BindView(R.id.rtv_code_record)
    RecyclerView rtvCodeRecord;
    @BindView(R.id.ll_print1)
    RoundTextView llPrint1;
    @BindView(R.id.rtv_delete)
    RoundTextView rtvDelete;
    /**
     * bl0 to bl2 each show one basket size and appear only when that size's count is non-zero; bl3
     * shows the basket total whenever a basket record exists.
     */
    @BindView(R.id.bl0)
    TextView bl0;
    @BindView(R.id.bl1)
    TextView bl1;
    @BindView(R.id.bl2)
    TextView bl2;
    @BindView(R.id.bl3)
    TextView bl3;
    /**
     * Hidden when the loaded order has no basket record map.
     */
    @BindView(R.id.bak_lay)
    LinearLayout bakLay;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.shishou)
    TextView shishou;
    @BindView(R.id.youhui)
    TextView youhui;
    @BindView(R.id.rtv_take_orders)
    RoundTextView rtvTakeOrders;
    @BindView(R.id.rtv_cash_register)
    RoundTextView rtvCashRegister;
    @BindView(R.id.rtv_delete1)
    RoundTextView rtvDelete1;
    @BindView(R.id.tv_buyer)
    TextView tvBuyer;
    /**
     * For arrears orders info2 is made visible and info0 hidden; for other orders neither
     * visibility is touched by this class.
     */
    @BindView(R.id.info2)
    LinearLayout info2;
    @BindView(R.id.total1)
    TextView total1;
    @BindView(R.id.shishou1)
    TextView shishou1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.info0)
    LinearLayout info0;
    @BindView(R.id.rtv_delete2)
    RoundTextView rtvDelete2;
    /**
     * Created in initRecyclerView and filled from the order's goods list each time getDetail
     * succeeds.
     */
    private GoodsCodeOrderAdapter goodsCodeOrderAdapter;
    private OrderRecordAdapter codeOrderRecordAdapter;
    /**
     * Set only by a successful getDetail. The print branch checks it for null, while the cash
     * register, void and send handlers assume it has already loaded.
     */
    private OrderListBean orderListBean;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;

    /**
     * The id argument is read back by getDetail and by the return and change requests. nickName is
     * shown in front of the buyer mobile.
     */
    public static OrderDetailFragment newInstance(String id, String nickName) {
        Bundle args = new Bundle();
        OrderDetailFragment fragment = new OrderDetailFragment();
        args.putString("id", id);
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
        // Setting even an empty listener makes the root layout clickable, so taps on it are
        // consumed here instead of reaching views underneath.
        parentLayout.setOnClickListener(view1 -> {
        });
    }

    /**
     * Both adapters are created empty here; getDetail later replaces their data with setList.
     */
    private void initRecyclerView() {
        //商品信息
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(goodsCodeOrderAdapter = new GoodsCodeOrderAdapter(R.layout.item_goods_code_order));
        //回款记录
        rtvCodeRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rtvCodeRecord.setAdapter(codeOrderRecordAdapter = new OrderRecordAdapter(R.layout.item_order_record1));
    }

    @Override
    protected void initData() {
        // Must be created before getDetail, because every request in this fragment goes through
        // commonModel.
        commonModel = new CommonModel<>();
        getDetail();
        // The second print button only fires ll_print's click, so both buttons run the same print
        // branch of onViewClicked.
        llPrint1.setOnClickListener(view -> {
            llPrint.callOnClick();
        });
        List<CodeOrderBean> test1 = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            test1.add(new CodeOrderBean());
        }
    }

    /**
     * Loads the order named by the id argument and rebuilds the screen from it. It is called again
     * after printing, voiding and returning so the buttons follow the new state. The error
     * callback is empty, so a failed load leaves whatever was shown before.
     */
    final void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getArguments().getString("id"));
        commonModel.getOrderDetails(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse<OrderListBean> baseResponse = (BaseResponse<OrderListBean>) response;
                orderListBean = baseResponse.getData();
                // State 2 is the only case that shows the cash register button here; the checks
                // for states 3 and 4 further down hide it again.
                if (orderListBean.getOrderState() == 2) {
                    rtvCashRegister.setVisibility(View.VISIBLE);
                }

                tvNum.setText("票号:" + orderListBean.getTicketNumber());
                remark.setText("备注：" + orderListBean.getRemark());
                goodsCodeOrderAdapter.setList(orderListBean.getGoodsList());
                codeOrderRecordAdapter.setList(orderListBean.getRecordList());

                // The nickname comes from the fragment arguments, not the response, and is joined
                // to the mobile with no separator.
                tvBuyer.setText(getArguments().getString("nickName") + orderListBean.getBuyerMobile());
                tvTime.setText(orderListBean.getCreateTime());
                // The invoicing user id is turned into a string and compared with the stored
                // childId, e.g. id 15 matches a saved "15". A match shows the void, return and
                // change buttons. The checks that follow run in order and can only hide them
                // again, so the last one to touch a button wins.
                if (String.valueOf(orderListBean.getInvoicingUserId()).equals(SPStaticUtils.getString("childId"))) {
                    rtvDelete1.setVisibility(View.VISIBLE);//作废
                    rtvDelete.setVisibility(View.VISIBLE);//退单
                    rtvTakeOrders.setVisibility(View.VISIBLE);
                } else {
                    rtvDelete1.setVisibility(View.GONE);//作废
                    rtvDelete.setVisibility(View.GONE);//退单
                    rtvTakeOrders.setVisibility(View.GONE);
                }
                // An arrears order shows info2 with allPrice, nowActualPrice and payTime, and
                // hides the return, change and void buttons.
                if (orderListBean.getIsRecordArrears() == 1) {//是否为欠款单
                    info2.setVisibility(View.VISIBLE);//回款
                    info0.setVisibility(View.GONE);
                    total1.setText(String.valueOf(orderListBean.getAllPrice()));
                    shishou1.setText(String.valueOf(orderListBean.getNowActualPrice()));
                    tvTime1.setText("赊欠时间: " + orderListBean.getPayTime());
                    rtvDelete.setVisibility(View.GONE);//退单
                    rtvTakeOrders.setVisibility(View.GONE);
                    // Calls length() on the ticket number, so this branch expects it to be
                    // non-null; an empty ticket gives the label without a number.
                    if (orderListBean.getTicketNumber().length() != 0) {
                        tvNum.setText("票号:" + orderListBean.getTicketNumber() + "历史赊欠");
                        tvNum.setTextColor(ContextCompat.getColor(mActivity, R.color.red_21b));
                    } else {
                        tvNum.setText("历史赊欠");
                    }
                    rtvDelete.setVisibility(View.GONE);//退单
                    rtvDelete1.setVisibility(View.GONE);//作废
                    rtvDelete2.setVisibility(View.GONE);//送货

                    rtvTakeOrders.setVisibility(View.GONE);//改单
                } else {
                    // Non-arrears orders show the code number and creation time in tvNum1.
                    tvNum1.setText("码单：" + orderListBean.getCodeNumber() + "  开单：" + orderListBean.getCreateTime() + "");
                }
                tvNum.setText("票号:" + orderListBean.getTicketNumber());
                total.setText(String.valueOf(orderListBean.getAllPrice()));
                shishou.setText(String.valueOf(orderListBean.getActualPrice()));
                youhui.setText(String.valueOf(orderListBean.getDiscountPrice()));
                // The basket record may be null; that case hides the whole basket block further
                // down.
                Map<String, Object> map = orderListBean.getBasketInRecord();
                // A send state of 0 shows the send button and any other value hides it. The state
                // checks below can still hide it.
                rtvDelete2.setVisibility(orderListBean.getSendState() == 0 ? View.VISIBLE : View.GONE);

                // States 3 and 4 hide every action button, including the cash register button that
                // state 2 showed.
                if (orderListBean.getOrderState() == 3 || orderListBean.getOrderState() == 4) {
                    rtvDelete1.setVisibility(View.GONE);
                    rtvDelete.setVisibility(View.GONE);
                    rtvTakeOrders.setVisibility(View.GONE);
                    rtvCashRegister.setVisibility(View.GONE);
                    rtvDelete2.setVisibility(View.GONE);
                }
                // Values are read from the map as Objects and converted with map2Double. Names are
                // concatenated straight from the map, so a missing name key prints as "null".
                if (map != null) {
                    double b = ValueUtils.map2Double(map.get("bigBasketCount"));
                    double m = ValueUtils.map2Double(map.get("mediumBasketCount"));
                    double s = ValueUtils.map2Double(map.get("smallBasketCount"));
                    // This local double shadows the total TextView field, so inside this block
                    // total means the basket price total.
                    double total = ValueUtils.map2Double(map.get("totalBasketPrice"));
                    if (b != 0) {
                        bl0.setVisibility(View.VISIBLE);
                        bl0.setText(map.get("bigBasketName") + "   数量:" + ValueUtils.map2Double(map.get("bigBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(map.get("bigBasketPrice")) + "元");
                    }
                    if (m != 0) {
                        bl1.setVisibility(View.VISIBLE);
                        bl1.setText(map.get("mediumBasketName") + "   数量:" + ValueUtils.map2Double(map.get("mediumBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(map.get("mediumBasketPrice")) + "元");
                    }
                    if (s != 0) {
                        bl2.setVisibility(View.VISIBLE);
                        bl2.setText(map.get("smallBasketName") + "   数量:" + ValueUtils.map2Double(map.get("smallBasketCount")) + "个 " + "单价：" + ValueUtils.map2Double(map.get("smallBasketPrice")) + "元");
                    }
                    bl3.setVisibility(View.VISIBLE);
                    bl3.setText("总计：" + total + "元");
                } else {
                    bakLay.setVisibility(View.GONE);
                }
                // State 5 hides send, return, void and change, but leaves the cash register button
                // as the earlier checks set it.
                if (orderListBean.getOrderState() == 5) {
                    rtvDelete2.setVisibility(View.GONE);
                    rtvDelete.setVisibility(View.GONE);
                    rtvDelete1.setVisibility(View.GONE);
                    rtvTakeOrders.setVisibility(View.GONE);//改单
                }
                // Calls equals on getWorkState, so the work state must be non-null. "handover"
                // hides only the change button.
                if (orderListBean.getWorkState().equals("handover")) {
                    rtvTakeOrders.setVisibility(View.GONE);//改单
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        });
    }

    /**
     * 送货
     */
    private void sendGood(boolean b) {
        // b is passed to sendOrder as its first flag and also decides whether the success toast
        // shows. The print branch passes false; the send button passes true.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderListBean.getId());
        commonModel.sendOrder(mActivity, params, b, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse<String> baseResponse = (BaseResponse<String>) response;
                // Only status 200 counts as success. ORDER_DETAIL is posted with a null payload to
                // any observers of that key, and this fragment does not reload itself here.
                if (baseResponse.getStatus() == 200) {
                    if (b) {
                        ToastUtils.showShort("操作成功");
                    }
                    LiveEventBus.get("ORDER_DETAIL").post(null);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        });
    }

    /**
     * A single ButterKnife handler serves all seven bound buttons and switches on the clicked
     * view's id.
     */
    @OnClick({R.id.ll_back, R.id.ll_print, R.id.rtv_delete, R.id.rtv_take_orders, R.id.rtv_cash_register, R.id.rtv_delete1, R.id.rtv_delete2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.ll_print:
                // Nothing happens before the detail has loaded. State 2 prints with printSQDD,
                // states 3, 4 and 5 with printTK under a title of orderStatus2Tag plus 凭证, and any
                // other state with printFKDD. Each prints only if checkConnected passes, then
                // calls addprint so the print is recorded and the detail reloads.
                if (orderListBean != null) {
                    if (orderListBean.getOrderState() == 2) {
                        if (PrintCommon.checkConnected(this)) {
                            PrintCommon.printSQDD(orderListBean);
                            addprint(String.valueOf(orderListBean.getId()));
                        }
                    } else if (orderListBean.getOrderState() == 3 || orderListBean.getOrderState() == 4 || orderListBean.getOrderState() == 5) {
                        if (PrintCommon.checkConnected(this)) {
                            PrintCommon.printTK(orderListBean, ValueUtils.orderStatus2Tag(orderListBean.getOrderState()) + "凭证");
                            addprint(String.valueOf(orderListBean.getId()));
                        }
                    } else {
                        if (PrintCommon.checkConnected(this)) {
                            PrintCommon.printFKDD(orderListBean);
                            addprint(String.valueOf(orderListBean.getId()));
                        }
                    }
                    // Runs whether or not the printer check passed, so every print tap on a loaded
                    // order also sends a silent send request.
                    sendGood(false);
                }
                break;
            // A confirmed return sends the id argument, toasts the server message, reloads, posts
            // ORDER_DETAIL and then pops this fragment.
            case R.id.rtv_delete:
                DefaultConfirmDialog dc = new DefaultConfirmDialog(getContext());
                dc.setMessage("确定操作退单吗？");
                dc.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        HashMap<String, String> mParams = new HashMap<>();
                        mParams.put("orderId", getArguments().getString("id"));
                        commonModel.returnOrder(mActivity, mParams, true, false, bindToLifecycle(), new ObserverResponseListener() {
                            @Override
                            public void onSuccess(Object object) {
                                BaseResponse baseResponse = (BaseResponse) object;
                                if (baseResponse.getStatus() == 200) {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                    getDetail();
                                    LiveEventBus.get("ORDER_DETAIL").post(null);
                                    popFragment();
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {

                            }
                        });
                    }
                });
                dc.show();
                break;
            // A confirmed change reads tabId from the response data, which must be present,
            // converts it with map2DoubleInt and opens CashHomeFragment with that value as a
            // string.
            case R.id.rtv_take_orders:
                DefaultConfirmDialog dc2 = new DefaultConfirmDialog(mActivity);
                dc2.setMessage("是否操作改单？");
                dc2.setConfirmClickListener(() -> {
                    HashMap<String, String> mParams = new HashMap<>();
                    mParams.put("orderId", getArguments().getString("id"));
                    commonModel.changeOrder(mActivity, mParams,
                            true, false, bindToLifecycle(), new ObserverResponseListener() {
                                @Override
                                public void onSuccess(Object response) {
                                    BaseResponse<Map<String, Object>> baseResponse = (BaseResponse<Map<String, Object>>) response;
                                    String t = String.valueOf(ValueUtils.map2DoubleInt(baseResponse.getData().get("tabId")));
                                    LogUtils2.logString("tabId" + t);
                                    addFragment(CashHomeFragment.newInstance(t));
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {

                                }
                            });
                });
                dc2.show();
                break;
            // Starts the two-step repayment with only this order's id as the orderIds string; it
            // needs orderListBean to be loaded.
            case R.id.rtv_cash_register:
                payCodeOrder01(String.valueOf(orderListBean.getId()));
                break;
            // Unlike return, a successful void stays on this screen and reloads it, so the buttons
            // are rebuilt from the new state.
            case R.id.rtv_delete1:
                DefaultConfirmDialog dc3 = new DefaultConfirmDialog(mActivity);
                dc3.setMessage("是否作废订单");
                dc3.setConfirmClickListener(() -> {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("orderId", orderListBean.getId());
                    commonModel.toVoidOrder(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
                        @Override
                        public void onSuccess(Object response) {
                            BaseResponse<Map<String, Object>> baseResponse = (BaseResponse<Map<String, Object>>) response;
                            if (baseResponse.getStatus() == 200) {
                                ToastUtils.showShort("操作成功");
                                LiveEventBus.get("ORDER_DETAIL").post(null);
                                getDetail();
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                        }
                    });
                });
                dc3.show();
                break;
            // A confirmed send calls sendGood with true, so a success toast is shown.
            case R.id.rtv_delete2:
                DefaultConfirmDialog dc4 = new DefaultConfirmDialog(mActivity);
                dc4.setMessage("是否操作送货");
                dc4.setConfirmClickListener(() -> {
                    sendGood(true);
                });
                dc4.show();
                break;
        }
    }

    /**
     * Passes false as the first flag where most calls here pass true. On success it reloads the
     * detail; errors are ignored.
     */
    private void addprint(String orderId) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("id", orderId);

        commonModel.addPrintCount(mActivity, mParams, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                getDetail();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Kept as a field because payCodeOrder02 reads the amounts, pay way, time, remark and baskets
     * back from the dialog that payCodeOrder01 opened.
     */
    TakeOrderDialog takeOrderDialog;
    //回款第一步：查询欠款总额后弹出收银框
    private void payCodeOrder01(String orderIds) {
        // orderIds holds a single id here. The same string is stored on the CreateOrderBean and
        // passed on to step two.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderIds", orderIds);
        commonModel.repayment01(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {

                Map<String, Object> mapData = (Map<String, Object>) ((BaseResponse<?>) response).getData();
                // The owed total becomes the bean's zero price, with calc price 0. The same double
                // is passed to step two as a string, e.g. 120.5 goes out as "120.5".
                final double totalArrearsPrice = ValueUtils.map2Double(mapData.get("totalArrearsPrice"));

                takeOrderDialog = new TakeOrderDialog(mActivity, bindToLifecycle());
                CreateOrderBean createOrderBean = new CreateOrderBean();
                createOrderBean.setZeroPrice(totalArrearsPrice);
                createOrderBean.setIds(orderIds);
                takeOrderDialog.setDialogTitle("收银");
                createOrderBean.setCalcPrice(0);
                takeOrderDialog.setCreateOrderBean(createOrderBean);
                // The buyer shown in the dialog is built from the loaded order's nickname and user
                // id.
                BuyerBean buyerBean = new BuyerBean();
                buyerBean.setName(orderListBean.getBuyerNickName());
                buyerBean.setUserId(orderListBean.getUserId());
                // Dialog code 1 opens the add-buyer dialog and code 3 submits step two; any other
                // code is ignored here.
                takeOrderDialog.setOnClickListener(i -> {
                    switch (i) {
                        case 1:
                            showAddBuyerDialog();
                            break;
                        case 3:
                            payCodeOrder02(orderIds, String.valueOf(totalArrearsPrice));
                            break;
                    }
                });

                takeOrderDialog.setBuyerBean(buyerBean);
                takeOrderDialog.show();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Builds the repayment request from takeOrderDialog's current values, so it must only run
     * while the dialog from step one exists. The raw HashMap lets strings and numbers share one
     * map.
     */
    private void payCodeOrder02(String orderIds, String totalArrearsPrice) {
        HashMap params = new HashMap<>();
        params.put("orderIds", orderIds);
        String str = takeOrderDialog.getActualPrice();
        String createTime = takeOrderDialog.getCreateTime();
        String discount = takeOrderDialog.getDiscountPrice();
        String payWay = takeOrderDialog.getPayWay();
        takeOrderDialog.isShowyin();
        params.put("actualPrice", str);
        params.put("discountPrice", discount);
        params.put("createTime2", createTime);
        params.put("payWay", payWay);
        params.put("totalArrearsPrice", totalArrearsPrice);
        params.put("userId", orderListBean.getUserId());
        params.put("remark", takeOrderDialog.getmRemark());
        BasketParam basketParam = takeOrderDialog.getBasketParam();
        // With no basket param, all six basket counts and prices are sent as 0, so the request
        // always carries every basket key.
        if (basketParam != null) {
            params.put("bigBasketCount", basketParam.getBigBasketCount());
            params.put("bigBasketPrice", basketParam.getBigBasketPrice());
            params.put("mediumBasketCount", basketParam.getMediumBasketCount());
            params.put("mediumBasketPrice", basketParam.getMediumBasketPrice());
            params.put("smallBasketCount", basketParam.getSmallBasketCount());
            params.put("smallBasketPrice", basketParam.getSmallBasketPrice());
        } else {
            params.put("bigBasketCount", 0);
            params.put("bigBasketPrice", 0);
            params.put("mediumBasketCount", 0);
            params.put("mediumBasketPrice", 0);
            params.put("smallBasketCount", 0);
            params.put("smallBasketPrice", 0);
        }

        commonModel.repayment02(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse baseResponse = (BaseResponse) response;
                // On status 200 it dismisses the dialog and prints a receipt with printHKPZ from
                // the response data. The printer is read from the isConnected flag rather than
                // through checkConnected. It then posts three refresh events and pops the
                // fragment.
                if (baseResponse.getStatus() == 200) {
                    ToastUtils.showShort("操作成功");
                    takeOrderDialog.dismiss();
                    if (PrintCommon.isConnected) {
                        EscCommand esc = PrintCommon.init();
                        PrintCommon.printHKPZ(esc, (Map<String, Object>) baseResponse.getData(), 0, 0);
                        PrintCommon.sendPrint(esc);
                    }
                    LiveEventBus.get("ORDER_DETAIL").post(null);
                    LiveEventBus.get("REF_BUYER_DETAIL").post(null);
                    LiveEventBus.get("REF_BUYER_LIST").post(null);
                    popFragment();
                    getDetail();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        });
    }

    /**
     * Opened from the payment dialog's code 1. The dialog's first value is forwarded as the
     * buyer's remark.
     */
    private void showAddBuyerDialog() {
        AddBuyerDialog dialog = new AddBuyerDialog(getContext());
        dialog.setOnClickListener(new AddBuyerDialog.OnClickListener() {
            @Override
            public void onClick(String remark, String account, String carNum) {
                addNewUser(remark, account, carNum);
            }
        });
        dialog.show();
    }

    /**
     * Uses getContext rather than mActivity. On success it only toasts and posts REF_ADD_USER;
     * errors are ignored.
     */
    private void addNewUser(String name, String account, String carNum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("remark", name);//买家名称
        param.put("account", account);//买家电话
        param.put("carNum", carNum);//车牌号
        commonModel.addNewUser(getContext(), param, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.showShort("操作成功!");
                LiveEventBus.get("REF_ADD_USER").post(null);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_detail;
    }

    /**
     * Left empty, so a retry click does nothing in this fragment and a failed load is not retried
     * from here.
     */
    @Override
    protected void onRetryBtnClick() {

    }
}
