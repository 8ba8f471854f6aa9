/*
 * Shows one code order's detail page and lets the user print it, delete it, move it into a
 * shopping cart or send it to the cash register. newInstance packs the order id, the buyer
 * nickname and an OrderListBean into the arguments. initData fills the header from that bean at
 * once, then getDetail fetches the full order and fills the goods and record lists. The fetched
 * orderListBean stays null until that request succeeds, so the print, take-order and cash-register
 * clicks do nothing before then. Results leave the page through event buses: EventBus after a
 * delete, and LiveEventBus keys for cart and cash-register navigation and for closing the page.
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
import com.dratavik.base.EventMessage;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.CodeOrderRecordAdapter;
import com.dratavik.mcbcashier.adapter.GoodsCodeOrderAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.CodeOrderBean;
import com.dratavik.mcbcashier.bean.GetStore;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeOrderDetailFragment extends MyBaseLazyFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tv_buyer)
    TextView tvBuyer;
    @BindView(R.id.ll_print)
    LinearLayout llPrint;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rtv_delete)
    RoundTextView rtvDelete;
    @BindView(R.id.rtv_take_orders)
    RoundTextView rtvTakeOrders;
    @BindView(R.id.rtv_cash_register)
    RoundTextView rtvCashRegister;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rtv_code_record)
    RecyclerView rtvCodeRecord;
    @BindView(R.id.total)
    TextView total;
    private GoodsCodeOrderAdapter goodsCodeOrderAdapter;
    private CodeOrderRecordAdapter codeOrderRecordAdapter;
    /**
     * Full order from the detail request. It is null until getDetail first succeeds and is
     * replaced each time getDetail runs again, for example after a print.
     */
    private OrderListBean orderListBean;
    /**
     * Order passed in through the arguments. It supplies the header texts and the id that
     * getDetail sends.
     */
    OrderListBean serBean;
    /**
     * Delete and take-order read the orderId string, while getDetail reads the bean's id. The cart
     * check parses orderId with Integer.parseInt, so it must be a decimal integer string or
     * NumberFormatException is thrown there.
     */
    public static CodeOrderDetailFragment newInstance(String orderId,OrderListBean orderListBean,String nickName) {
        Bundle args = new Bundle();
        CodeOrderDetailFragment fragment = new CodeOrderDetailFragment();
        args.putString("id",orderId);
        args.putString("nickName",nickName);
        args.putSerializable("bean",orderListBean);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_code_order_detail;
    }

    @Override
    protected void onRetryBtnClick() {

    }


    @Override
    protected void initView(View view) {
        initRecyclerView();
        // Setting an empty listener makes the root view clickable. Taps on blank parts of this
        // page are then consumed instead of reaching views underneath it.
        parentLayout.setOnClickListener(v -> {
            return;
        });

    }

    /**
     * Both lists scroll vertically. Their adapters are kept in fields because getDetail later
     * replaces their contents.
     */
    private void initRecyclerView() {

        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(goodsCodeOrderAdapter = new GoodsCodeOrderAdapter(R.layout.item_goods_code_order));


        rtvCodeRecord.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rtvCodeRecord.setAdapter(codeOrderRecordAdapter = new CodeOrderRecordAdapter(R.layout.item_code_order_record1));
    }

    @Override
    protected void initData() {
        // Any post to CODE_ORDER_DETAIL closes this page. Observing with this fragment as owner
        // ties the subscription to the fragment's lifecycle.
        LiveEventBus
                .get("CODE_ORDER_DETAIL")
                .observe(this, s ->{
                    popFragment();
                });
        // commonModel has to exist before getDetail below sends the first request through it.
        commonModel = new CommonModel<>();
        // The arguments must hold the bean put there by newInstance. Otherwise serBean is null and
        // the next line throws NullPointerException.
        serBean = (OrderListBean) getArguments().getSerializable("bean");
        tvNum.setText("码单:"+serBean.getCodeNumber());
        tvBuyer.setText(getArguments().getString("nickName"));
        tvTime.setText(serBean.getCreateTime());
        // allPrice is shown exactly as String.valueOf renders it, with no currency formatting.
        total.setText(String.valueOf(serBean.getAllPrice()));
        getDetail();
        List<CodeOrderBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CodeOrderBean codeOrderBean = new CodeOrderBean();
            list.add(codeOrderBean);
        }

    }

    /**
     * Requests the order by serBean's id. On success it stores the result in orderListBean and
     * replaces the contents of both adapters; on error nothing is changed, so the lists keep
     * whatever they showed before.
     */
    private void getDetail(){
        HashMap map = new HashMap<>();
        map.put("id",serBean.getId());
        commonModel.getOrderDetails(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                BaseResponse<OrderListBean> baseResponse = (BaseResponse<OrderListBean>) obj;
                orderListBean = baseResponse.getData();
                goodsCodeOrderAdapter.setList(orderListBean.getGoodsList());
                codeOrderRecordAdapter.setList(orderListBean.getRecordList());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Reports one more print of the order to the server. On success it reloads the detail so the
     * page reflects the updated data.
     */
    private void addprint(String id){
        HashMap<String, String> map = new HashMap<>();
        map.put("id",id);
        commonModel.addPrintCount(mActivity, map, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                getDetail();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }


    /**
     * One handler for five buttons; the case is chosen from the clicked view's id.
     */
    @OnClick({R.id.ll_back, R.id.ll_print, R.id.rtv_delete, R.id.rtv_cash_register, R.id.rtv_take_orders})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.ll_print:
                // Needs both the fetched order and a connected printer. The print count is only
                // reported when printing was attempted.
                if (orderListBean != null && PrintCommon.checkConnected(this)) {
                    PrintCommon.printMDXQ(orderListBean);
                    // Appending an empty string turns the id into the String value the request map
                    // holds.
                    addprint(orderListBean.getId()+"");
                }
                break;
            // Delete asks for confirmation first. It uses the orderId argument rather than
            // orderListBean, so it is available even before the detail request returns.
            case R.id.rtv_delete:
                DefaultConfirmDialog defaultConfirmDialog = new DefaultConfirmDialog(getContext());
                defaultConfirmDialog.setMessage("确定删除码单吗？");
                defaultConfirmDialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", getArguments().getString("id"));
                        commonModel.deleteCodeOrder(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                BaseResponse baseResponse = (BaseResponse) obj;
                                // Only status 200 counts as deleted. In that case the message is
                                // shown, CODEORDER_CENTER_REF is posted so subscribers can
                                // refresh, and this page closes; any other status leaves the page
                                // open.
                                if(baseResponse.getStatus()==200) {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                    EventBus.getDefault().post(new EventMessage("CODEORDER_CENTER_REF", null));
                                    popFragment();
                                }

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                            }
                        });
                    }
                });

                defaultConfirmDialog.show();
                break;
            //取单
            case R.id.rtv_take_orders:
                if (orderListBean == null) break;
                // 查询购物车
                commonModel.getShopCarTabList(mActivity, new HashMap<>(), false, false, bindToLifecycle(), new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object data) {

                        BaseResponse<BaseList<BuyerBean>> baseResponse = (BaseResponse<BaseList<BuyerBean>>) data;
                        List<BuyerBean> list = baseResponse.getData().getList();
                        boolean b =false;
                        // Sets b if any tab's orderId equals the parsed id argument. For example,
                        // tabs with orderIds 5 and 12 and an id of "12" give b = true, so the
                        // dialog appears instead of a second copy being added.
                        for(int i=0;i<list.size();i++)
                        {
                            int oid = list.get(i).getOrderId();
                            if(list.get(i).getOrderId() == Integer.parseInt(getArguments().getString("id")))
                            {
                                b=true;

                            }
                        }

                        // Already in a cart: the dialog offers a jump there by posting null on
                        // GET_SHOPCAR_HOME, without adding the order again.
                        if(b)
                        {
                            DefaultConfirmDialog dialog = new DefaultConfirmDialog(mActivity);
                            dialog.setTitle("提示");
                            dialog.setMessage("该码单已在购物车中");
                            dialog.setConfirmClickListener("去购物车", () -> {
                                LiveEventBus.get("GET_SHOPCAR_HOME").post(null);
                            });
                            dialog.show();
                            //去购物车
                        }else
                        {
                            // Not in any cart yet, so the code order is converted into a new cart
                            // tab.
                            getDan();

                        }







                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });

                break;
            case R.id.rtv_cash_register:
                if (orderListBean == null) break;
                // Sends the order id, user id and buyer nickname as a JSONObject on SHOW_YIN. A
                // JSONException is only printed, so a partly filled object can still be posted.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", orderListBean.getId());
                    jsonObject.put("userId", orderListBean.getUserId());
                    jsonObject.put("userName", orderListBean.getBuyerNickName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LiveEventBus
                        .get("SHOW_YIN")
                        .post(jsonObject);
                break;
        }
    }
    /**
     * Asks the server to turn the code order into a shopping-cart tab. On success it posts a
     * GetStore with the returned tabId and the buyer's id and name on GET_SHOPCAR_HOME, whereas
     * the already-in-cart path posts null. It is only reached after the take-order null check, so
     * orderListBean is set here.
     */
    private void getDan()
    {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", getArguments().getString("id"));
        commonModel.codeOrderToShopCar(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object data) {
                LogUtils2.logObject(data);
                BaseResponse<Map> info = (BaseResponse<Map>)  data;
                Map map = info.getData();
                // The response data must hold tabId as a String, since it is cast directly.
                String tabId = (String) map.get("tabId");
                GetStore getStore = new GetStore();
                getStore.setTabId(tabId);
                getStore.setUserId(String.valueOf(orderListBean.getUserId()));
                getStore.setUserName(orderListBean.getBuyerNickName());
                LiveEventBus.get("GET_SHOPCAR_HOME").post(getStore);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }
}
