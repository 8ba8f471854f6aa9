/*
 * Shows one print record's credit details for a single buyer and lets the cashier settle all of
 * the record's orders. newInstance stores the recordId in the arguments, and initData loads the
 * detail through getDetail, which fills the header, sums the arrears and hands the orders to the
 * adapter. The cash-register button sends every loaded order id to repayment01, then opens a
 * TakeOrderDialog whose confirm runs repayment02. On status 200, refresh events are posted, the
 * record is deleted and the fragment pops itself. A REF_BUYER_DETAIL event reloads the detail at
 * any time.
 */
package com.dratavik.mcbcashier.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.PrintRecDetailAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.bean.BasketParam;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.CreateOrderBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.AddBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PrintRecDetailsFragment extends MyBaseLazyFragment
{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_credit_info)
    TextView tvCreditInfo;
    @BindView(R.id.tv_credit_time)
    TextView tvCreditTime;
    @BindView(R.id.tv_total_price1)
    TextView tvTotalPrice1;
    @BindView(R.id.tv_code_count)
    TextView tvCodeCount;
    @BindView(R.id.rtv_cash_register)
    RoundTextView rtvCashRegister;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tv_credit_info1)
    TextView tvCreditInfo1;

    private PrintRecDetailAdapter mAdapter;
    /**
     * Reset to 1 on every load, and only that one page is ever requested.
     */
    private int pageIndex = 1;

    /**
     * Raw request map reused by getDetail, which clears it first so that no stale keys are sent.
     */
    HashMap hashMap = new HashMap();
    List<Map<String, Object>> orders = null;

    /**
     * Raw response map from the last load; the payment steps read nickName and userId from it, so
     * they need a successful load first.
     */
    private Map<String, Object> detailBuyer;

    /**
     * Created in payCodeOrder01 and read again by payCodeOrder02 for the values the cashier
     * entered; it is dismissed only after a status-200 repayment.
     */
    TakeOrderDialog takeOrderDialog;

    @Override protected void onRetryBtnClick()
    {

    }

    /**
     * The recordId goes into the arguments bundle, where getDetail and delRec read it back.
     */
    public static PrintRecDetailsFragment newInstance(String recordId)
    {
        Bundle bundle = new Bundle();
        PrintRecDetailsFragment fragment = new PrintRecDetailsFragment();
        bundle.putString("recordId", recordId);
        fragment.setArguments(bundle);

        return fragment;
    }



    @Override
    protected int getLayoutRes()
    {
        return R.layout.fragment_print_rec_details;
    }

    @Override
    protected void initData()
    {
        // commonModel has to exist before getDetail issues its request.
        commonModel = new CommonModel();
        getDetail();

        List data = new ArrayList();
        for (int i = 0; i < 4; i++)
        {
            data.add("");
        }

        // The observer is bound to this fragment's lifecycle. It also fires when payCodeOrder02
        // posts the same key, so a successful payment triggers a reload here as well.
        LiveEventBus.get("REF_BUYER_DETAIL")
                .observe(this, o -> getDetail());
    }



    @Override
    protected void initView( View view)
    {
        // An empty listener makes the root clickable, so taps are consumed here and do not reach
        // views underneath.
        parentLayout.setOnClickListener(v -> {
        });
        // Both gestures are off because getDetail fetches every order in one request.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);

        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new PrintRecDetailAdapter(R.layout.item_print_rec_detail);

        rvCommon.setAdapter(mAdapter);
        // Taps on tv_detail and bu_item reach the default branch below; cb_select is registered
        // but deliberately does nothing.
        mAdapter.addChildClickViewIds(R.id.tv_detail, R.id.bu_item, R.id.cb_select);
        mAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            switch (childView.getId())
            {

                case R.id.cb_select:
                    break;
                default:
                    // Opens the order detail for the tapped row, passing its id through
                    // ValueUtils.map2DoubleInt and the buyerNickName, each turned into a String.
                    addFragment(OrderDetailFragment.newInstance(ValueUtils.map2DoubleInt(mAdapter.getData()
                            .get(position).get("id")) + "", mAdapter.getData()
                            .get(position).get("buyerNickName") + ""));
            }
        });
    }

    /**
     * Reloads the whole record. On success it replaces detailBuyer, orders, the header texts and
     * the adapter list; errors are ignored and leave the old state.
     */
    private void getDetail() {
        String recordId = getArguments().getString("recordId");
        pageIndex=1;
        hashMap.clear();
        hashMap.put("recordId", recordId);
        hashMap.put("pageNum", pageIndex);
        // A page size of 9999 is meant to bring all orders back in a single page.
        hashMap.put("pageSize", 9999);
        commonModel.getRecordDetail(mActivity, hashMap, true, false, this.bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onSuccess(Object response) {
                        Map data = (Map)((BaseResponse)response).getData();
                        detailBuyer = data;
                        // With lastArrearsTime present, the text shows a range from arrearsTime to
                        // lastArrearsTime; otherwise it shows only arrearsTime.
                        if (detailBuyer.containsKey("lastArrearsTime")) {
                            tvCreditTime.setText("赊欠时间：" + detailBuyer.get("arrearsTime") + "至" + detailBuyer.get("lastArrearsTime"));
                        } else {
                            tvCreditTime.setText("赊欠时间：" + detailBuyer.get("arrearsTime"));
                        }

                       // mobile and nickName are appended back to back with no separator, followed
                       // by the outstanding total.
                       StringBuffer buffer = new StringBuffer();
                        buffer.append(data.get("mobile"));
                        buffer.append(data.get("nickName"));
                        buffer.append("   总下欠金额" + data.get("arrearsMoney") + "元");
                        tvCreditInfo.setText(buffer.toString());
                        tvCreditInfo1.setText((CharSequence)data.get("remark"));

                        // orders stays null until this response arrives. The cash-register click
                        // treats null as an empty list.
                        orders = (List)data.get("orderList");

                        // Each nowArrearsPrice is cast straight to Double. For example, orders of
                        // 12.5 and 7.5 give a total of 20.0 and a count text ending with 2.
                        int size = orders.size();
                        double total = 0.0;
                        for(Map<String, Object> stringObjectMap : orders){
                            double nowArrearsPrice = (Double)stringObjectMap.get("nowArrearsPrice");
                            total +=nowArrearsPrice;
                        }
                        tvTotalPrice1.setText(ValueUtils.m2(total)+"");
                        tvCodeCount.setText("元（共选"+size+"个码单）");
                        // The adapter receives the buyer map as well as the rows.
                        mAdapter.setList(orders);
                        mAdapter.setDetailBuyer(detailBuyer);
                    }
                });
    }


    @OnClick({R.id.ll_back, R.id.rtv_cash_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.rtv_cash_register:
                List<String> ids = new ArrayList<>();
                // Takes every loaded order, not just checked ones. For example, ids 101 and 102
                // become "101,102". When nothing has loaded, the list is empty and a toast is
                // shown instead.
                for (int i = 0; orders != null && i < orders.size(); i++)
                    ids.add(ValueUtils.map2DoubleInt(orders.get(i).get("id")) + "");
                if (ids.size() == 0) {
                    ToastUtils.showShort("请选择需要还款的订单!");
                } else {
                    payCodeOrder01(ids.stream()
                            .collect(Collectors.joining(",")));
                }
                break;
        }
    }

    /**
     * First payment step: repayment01 returns totalArrearsPrice for the given ids. A cashier
     * dialog is then built from that amount and from the buyer in detailBuyer.
     */
    private void payCodeOrder01(String orderIds) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderIds", orderIds);
        commonModel.repayment01(mActivity, map, true, false, this.bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onSuccess(Object response) {
                BaseResponse response1 = (BaseResponse) response;
                Map<String, Object> data = (Map<String, Object>) response1.getData();

                // Kept final so the dialog listener can pass the same amount to payCodeOrder02.
                final double totalArrearsPrice = ValueUtils.map2Double(data.get("totalArrearsPrice"));
                takeOrderDialog = new TakeOrderDialog(mActivity, PrintRecDetailsFragment.this.bindToLifecycle());

                takeOrderDialog.showRemarkBtn();

                CreateOrderBean createOrderBean = new CreateOrderBean();
                // The dialog starts from the server total as zeroPrice, with calcPrice fixed at
                // 0.0 and ids set to the same comma-joined string.
                createOrderBean.setZeroPrice(totalArrearsPrice);
                createOrderBean.setIds(orderIds);
                takeOrderDialog.setDialogTitle("收银");

                createOrderBean.setCalcPrice(0.0);
                takeOrderDialog.setCreateOrderBean(createOrderBean);


                BuyerBean buyerBean = new BuyerBean();
                buyerBean.setName((String) detailBuyer.get("nickName"));
                buyerBean.setUserId(ValueUtils.map2DoubleInt(detailBuyer.get("userId")));

                // Type 1 opens the add-buyer dialog and type 3 confirms payment; any other type is
                // ignored.
                takeOrderDialog.setOnClickListener(new TakeOrderDialog.OnClickListener() {
                    @Override
                    public void onClick(int type) {
                        switch (type) {
                            case 1:
                                showAddBuyerDialog();

                                break;
                            case 3:
                                payCodeOrder02(orderIds, String.valueOf(totalArrearsPrice));
                                break;

                        }
                    }
                });

                takeOrderDialog.setBuyerBean(buyerBean);
                takeOrderDialog.show();
            }
        });
    }

    /**
     * Second payment step: combines the dialog's entered values with the ids, the total from step
     * one and the buyer's userId, then calls repayment02.
     */
    private void payCodeOrder02(final String orderIds, String totalArrearsPrice) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderIds", orderIds);

        String actualPrice = takeOrderDialog.getActualPrice();
        String createTime = takeOrderDialog.getCreateTime();
        String discountPrice = takeOrderDialog.getDiscountPrice();
        String payWay = takeOrderDialog.getPayWay();

        map.put("actualPrice", actualPrice);
        map.put("discountPrice", discountPrice);
        map.put("createTime2", createTime);
        map.put("payWay", payWay);
        map.put("totalArrearsPrice", totalArrearsPrice);
        map.put("userId", ValueUtils.map2DoubleInt(detailBuyer.get("userId")));
        map.put("remark", takeOrderDialog.getmRemark());

        BasketParam basketParam = takeOrderDialog.getBasketParam();
        // Without basket data, all six basket fields are sent as 0, so the request always carries
        // every key.
        if (basketParam != null) {
            map.put("bigBasketCount", basketParam.getBigBasketCount());
            map.put("bigBasketPrice", basketParam.getBigBasketPrice());
            map.put("mediumBasketCount", basketParam.getMediumBasketCount());
            map.put("mediumBasketPrice", basketParam.getMediumBasketPrice());
            map.put("smallBasketCount", basketParam.getSmallBasketCount());
            map.put("smallBasketPrice", basketParam.getSmallBasketPrice());
        } else {
            map.put("bigBasketCount", 0);
            map.put("bigBasketPrice", 0);
            map.put("mediumBasketCount", 0);
            map.put("mediumBasketPrice", 0);
            map.put("smallBasketCount", 0);
            map.put("smallBasketPrice",0);

        }

        commonModel.repayment02(mActivity, map, true, false, this.bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onSuccess(Object response) {
                BaseResponse response1 = (BaseResponse) response;
                // Only status 200 leads to the refresh events and the record deletion; any other
                // status leaves the dialog open.
                if (response1.getStatus() == 200) {
                    ToastUtils.showShort("操作成功");
                    takeOrderDialog.dismiss();
                    // Besides other screens, this fragment itself observes this key and reloads
                    // before delRec finishes.
                    LiveEventBus.get("REF_BUYER_DETAIL").post(null);
                    LiveEventBus.get("REF_BUYER_LIST").post(null);
                    //删除记录
                    delRec();
                }

            }
        });
    }

    /**
     * Final step after a successful payment: deletes the print record by recordId, tells the
     * record list to refresh and closes this screen.
     */
    private void delRec() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getArguments().getString("recordId"));
        commonModel.deleteRecord(mActivity, map, true, false, this.bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onSuccess(Object response) {
                BaseResponse response1 = (BaseResponse) response;
                LiveEventBus.get("REF_PRINT_REC").post(null);
                popFragment();
            }
        });
    }

    /**
     * 添加买家弹窗
     */
    private void showAddBuyerDialog() {
        AddBuyerDialog addBuyerDialog = new AddBuyerDialog(getContext());
        addBuyerDialog.setOnClickListener(new AddBuyerDialog.OnClickListener() {
            @Override
            public void onClick(String remark, String account, String carNum) {
                // The three values from the add-buyer dialog are passed straight into addNewUser.
                addNewUser(remark, account, carNum);
            }
        });
        addBuyerDialog.show();
    }

    /**
     * 添加新用户
     */
    private void addNewUser(String remark, String account, String carNum) {
        // Creates the user and posts REF_ADD_USER; the buyer already set on the cashier dialog is
        // left as it was.
        HashMap<String, String> map = new HashMap<>();
        map.put("remark", remark);
        map.put("account", account);
        map.put("carNum", carNum);
        commonModel.addNewUser(getContext(), map, true, false, this.bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onSuccess(Object response) {
                ToastUtils.showShort("操作成功!");
                LiveEventBus.get("REF_ADD_USER").post(null);
            }
        });
    }

}
