/*
 * Provides a form for recording an expense paid out during a duty shift. When data loads, the
 * expense categories and batches come from the server into tempLeibies and batchBeans. Tapping a
 * selector opens a dropdown built from one of those lists, and the chosen position is kept in
 * item0Index or item1Index. The payment tiles set payWay and decide which amount field the custom
 * keyboard writes to. The keyboard's text is mirrored into item3. On submit, the category label,
 * amount, pay method, remark, optional batch id and the stored on-duty id are posted, and the
 * fragment closes on status 200.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.CusKeyboardView;
import com.dratavik.mcbcashier.view.dialog.LeiBieDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 添加支出页面
 */
public class AddZhiChuFrame extends MyBaseLazyFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.item0)
    TextView item0;
    @BindView(R.id.item0c)
    ImageView item0c;
    @BindView(R.id.item0d)
    ImageView item0d;
    @BindView(R.id.item0Layout)
    RoundLinearLayout item0Layout;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item1c)
    ImageView item1c;
    @BindView(R.id.item1d)
    ImageView item1d;
    @BindView(R.id.item1Layout)
    RoundLinearLayout item1Layout;
    @BindView(R.id.item2)
    EditText item2;
    @BindView(R.id.item3)
    EditText item3;
    @BindView(R.id.rll_cash)
    RoundLinearLayout rllCash;
    @BindView(R.id.rll_ali)
    RoundLinearLayout rllAli;
    @BindView(R.id.rll_wechat)
    RoundLinearLayout rllWechat;
    @BindView(R.id.rll_union_pay)
    RoundLinearLayout rllUnionPay;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.rtv_cash_register)
    RoundTextView rtvCashRegister;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;

    @BindView(R.id.et_cash)
    EditText etCash;
    @BindView(R.id.et_ali)
    EditText etAli;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_unionPay)
    EditText etUnionPay;
    @BindView(R.id.keyboardView)
    CusKeyboardView keyboardView;

    @BindView(R.id.set)
    RoundTextView set;

    /**
     * Payment field currently bound to the keyboard; refreshPayWayUI reassigns it.
     */
    private EditText curEditText;//当前输入的edittext

    /**
     * Position of the chosen category in tempLeibies; -1 means none, and it returns to -1 whenever
     * item0 becomes empty.
     */
    private int item0Index = -1;
    /**
     * Position of the chosen batch in batchBeans; while it is -1 the submission leaves out
     * batchId.
     */
    private int item1Index = -1;

    /**
     * Category rows as maps labelled by their "name" key. The list stays null until getLeibie's
     * response arrives, so tapping the category selector before then does nothing.
     */
    private List<Map<String, Object>> tempLeibies;
    private List<BatchBean> batchBeans;
    /**
     * Pay-method code sent as "payWay": one of "cash", "ali", "weChat" or "other", set by
     * refreshPayWayUI.
     */
    private String payWay;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from it.
     */
    public static AddZhiChuFrame newInstance (){
        Bundle bundle = new Bundle();
        AddZhiChuFrame addOrderFragment = new AddZhiChuFrame();
        addOrderFragment.setArguments(bundle);
        return addOrderFragment;
    }

    @Override
    protected void initView(View view) {

        llBack.setOnClickListener(v -> {
            popFragment();
        });

        parentLayout.setOnClickListener(v -> {

        });

        // Labels are mapped in list order, so the index the popup returns addresses the same row
        // in tempLeibies.
        item0Layout.setOnClickListener(v -> {
            if (tempLeibies != null) {
                List mStringList = tempLeibies.stream().map(map -> map.get("name")).collect(Collectors.toList());

                CommonPopupWindow frontPopWindow = new CommonPopupWindow(mActivity);
                frontPopWindow.setList(mStringList);
                frontPopWindow.setOnSelectListener2((name, index) -> {
                    item0.setText(name);
                    item0Index = index;
                });
                frontPopWindow.showAsDropDown(item0Layout);
            }
        });

        item0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as after the clear icon is tapped, drops the selection; item0c
                // is shown while a label is present and item0d is shown otherwise.
                if (s.toString().length() == 0) {
                    item0Index = -1;
                    item0c.setVisibility(View.GONE);
                    item0d.setVisibility(View.VISIBLE);
                } else {
                    item0c.setVisibility(View.VISIBLE);
                    item0d.setVisibility(View.GONE);
                }
            }
        });
        item1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the batch selector: empty text resets item1Index so no batchId is
                // sent.
                if (s.toString().length() == 0) {
                    item1Index = -1;
                    item1c.setVisibility(View.GONE);
                    item1d.setVisibility(View.VISIBLE);
                } else {
                    item1c.setVisibility(View.VISIBLE);
                    item1d.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the label fires the watchers above, which reset the index and swap the icons.
        item0c.setOnClickListener(v -> item0.setText(""));
        item1c.setOnClickListener(v -> item1.setText(""));

        item1Layout.setOnClickListener(v -> {
            if (batchBeans != null) {
                // Batches are labelled by cargo owner name, in list order, so the popup index
                // lines up with batchBeans for the lookup at submit time.
                List mStringList = batchBeans.stream().map(bean -> bean.getCargoOwnerName()).collect(Collectors.toList());

                CommonPopupWindow frontPopWindow = new CommonPopupWindow(mActivity);
                frontPopWindow.setList(mStringList);
                frontPopWindow.setOnSelectListener2((name, index) -> {
                    item1.setText(name);
                    item1Index = index;
                });
                frontPopWindow.showAsDropDown(item1Layout);
            }
        });

        // Cash is preselected, so payWay is already "cash" if the user never taps a tile.
        refreshPayWayUI(R.id.rll_cash);

        rllCash.setOnClickListener(v -> {
            refreshPayWayUI(R.id.rll_cash);
        });

        rllAli.setOnClickListener(v -> {
            refreshPayWayUI(R.id.rll_ali);
        });

        rllWechat.setOnClickListener(v -> {
            refreshPayWayUI(R.id.rll_wechat);
        });

        rllUnionPay.setOnClickListener(v -> {
            refreshPayWayUI(R.id.rll_union_pay);
        });

        // item3 holds the amount that is submitted as payMoney and copied into the selected
        // payment field when the method changes.
        keyboardView.setOnTextChangeListener(text -> item3.setText(text));

        // Reloads categories with the flag set, which opens LeiBieDialog once the list has
        // arrived.
        set.setOnClickListener(v -> getLeibie(true));

        rtvCashRegister.setOnClickListener(view12 -> {//提交

            // The category is the only field checked here; the amount and remark go out as typed,
            // even when empty.
            if (TextUtils.isEmpty(item0.getText().toString())) {
                ToastUtils.showShort("请选择类别支出!");
                return;
            }
            HashMap<String, Object> param = new HashMap<>();
            // Works because item1Index came from a popup built from the current batchBeans.
            if (item1Index != -1) {
                param.put("batchId", batchBeans.get(item1Index).getId());
            }
            param.put("payClsName", item0.getText().toString());
            param.put("payMoney", item3.getText().toString());
            param.put("payWay", payWay);
            param.put("remark", item2.getText().toString());
            // The on-duty id is read from shared preferences under "onDutyUserId".
            param.put("id", SPStaticUtils.getString("onDutyUserId"));
            commonModel.addOnDutyPay(mActivity, param, true, false, bindToLifecycle(), new ObserverResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    BaseResponse baseResponse = (BaseResponse) o;
                    // Any other status, and the error path, leave the form open with no message
                    // from this code.
                    if (baseResponse.getStatus() == 200) {

                        ToastUtils.showShort("操作成功!");
                        popFragment();
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            });

        });
    }


    /**
     * Empties all four payment amount fields, so only the newly selected method shows an amount.
     */
    private void clearMoney() {
        etCash.setText("");
        etAli.setText("");
        etWechat.setText("");
        etUnionPay.setText("");
    }

    /**
     * Resets all four tiles to the neutral stroke and background and clears their fields. It then
     * highlights the chosen tile, copies the item3 amount into its field, records payWay and binds
     * the keyboard there. For example, with "12.5" entered under cash, tapping WeChat clears
     * etCash, shows "12.5" in etWechat and sets payWay to "weChat".
     */
    private void refreshPayWayUI(int id) {

        rllCash.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rllCash.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_bg));

        rllAli.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rllAli.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_bg));

        rllWechat.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rllWechat.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_bg));

        rllUnionPay.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rllUnionPay.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_bg));
        clearMoney();
        // Read after clearMoney; item3 is not one of the cleared fields, so the amount survives
        // the switch.
        String money = item3.getText().toString();
        switch (id) {
            case R.id.rll_cash: {
                rllCash.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
                rllCash.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f6ffed));
                curEditText = etCash;
                curEditText.setText(money);
                payWay = "cash";
                break;
            }
            case R.id.rll_ali: {
                rllAli.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
                rllAli.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f6ffed));
                curEditText = etAli;
                curEditText.setText(money);
                payWay = "ali";
                break;
            }
            case R.id.rll_wechat: {
                rllWechat.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
                rllWechat.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f6ffed));
                curEditText = etWechat;
                curEditText.setText(money);
                payWay = "weChat";
                break;
            }
            case R.id.rll_union_pay: {
                rllUnionPay.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
                rllUnionPay.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f6ffed));
                curEditText = etUnionPay;
                curEditText.setText(money);
                payWay = "other";
                break;
            }
        }
        // For an id outside the four cases no tile is highlighted and curEditText keeps the field
        // from the previous call.
        if (curEditText != null) {
            keyboardView.bindView(curEditText, true, true);
        }
    }


    @Override
    protected void initData() {
        // Submission and both loaders below go through this model instance.
        commonModel = new CommonModel<>();
        // Shows the message stored under Common.lasterMessage.
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));

        // Posts a null event on the "MADAN_CENTER" key for whatever subscribes to it.
        llOrderCenter.setOnClickListener(v -> LiveEventBus.get("MADAN_CENTER").post(null));

        // Passing false loads categories without opening LeiBieDialog.
        getLeibie(false);
        getBatchs();
    }

    /**
     * 获取类别
     */
    private void getLeibie(boolean success) {
        // The success flag decides whether the dialog opens afterwards, and it is also handed to
        // getPayClsList as its third argument.
        HashMap<String, Object> param = new HashMap<>();
        // Requests the category list with payType 0.
        param.put("payType", 0);
        commonModel.getPayClsList(mActivity, param, success, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse baseResponse = (BaseResponse) o;
                BaseList baseList = (BaseList) baseResponse.getData();
                // Each response replaces the whole list; item0Index is not recomputed against the
                // new rows.
                tempLeibies = baseList.getList();

                if (success) {
                    // The dialog gets the same model and lifecycle binding as this fragment.
                    LeiBieDialog leiBieDialog = new LeiBieDialog(mActivity, commonModel, bindToLifecycle());
                    leiBieDialog.show();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * 获取批次列表
     */
    private void getBatchs() {
        HashMap<String, String> param = new HashMap<>();
        // Only batches in the "normal" state are requested.
        param.put("state", "normal");
        commonModel.getBatchList(getContext(), param, false, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseResponse baseResponse = (BaseResponse) o;
                        BaseList baseList = (BaseList) baseResponse.getData();
                        // Replaces batchBeans; a batch selected earlier keeps its old index.
                        batchBeans = baseList.getList();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated for this form; every @BindView id above must exist in it.
        return R.layout.add_zhichu_frame;
    }

    /**
     * No retry action is defined for this screen.
     */
    @Override
    protected void onRetryBtnClick() {

    }

}
